package com.tencent.wltsdk.base.download

import java.io.File

/**
 * What DownloadManager tells the caller about a download.
 */
interface DownloadCallback {

    fun fail(error: String)

    /** total and downloaded are byte counts of the whole file. */
    fun progress(total: Long, downloaded: Long)

    fun success(destFile: File)
}

/**
 * What a DownloadWorker tells its DownloadTask about its job.
 */
interface DownloadWorkerCallback {

    fun fail(job: DownloadJob)

    /** deltaSize bytes more of job are written. */
    fun progress(deltaSize: Int, job: DownloadJob)

    fun success(job: DownloadJob)
}
