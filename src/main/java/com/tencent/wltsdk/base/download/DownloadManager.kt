/*
 * Lets only one download per url run at a time. enqueue records the url, wraps the caller's
 * callback so the url is released after success or fail, and runs the task's start on the cpuIO
 * executor. A url that is already running is turned away at once with a fail.
 */
package com.tencent.wltsdk.base.download

import com.tencent.wltsdk.base.util.AppExecutors
import java.io.File

object DownloadManager {

    private val downloadedUrlQueue = mutableListOf<String>()

    fun enqueue(url: String, callback: DownloadCallback, threadNum: Int = 1) {
        val task = DownloadTask(url, object : DownloadCallback {
            override fun fail(error: String) {
                callback.fail(error)
                synchronized(downloadedUrlQueue) { downloadedUrlQueue.remove(url) }
            }

            override fun progress(total: Long, downloaded: Long) {
                callback.progress(total, downloaded)
            }

            override fun success(destFile: File) {
                callback.success(destFile)
                synchronized(downloadedUrlQueue) { downloadedUrlQueue.remove(url) }
            }
        }, threadNum)
        // The check and the add share one lock, so two concurrent calls for one url cannot both be
        // accepted.
        val accepted = synchronized(downloadedUrlQueue) {
            !downloadedUrlQueue.contains(url) && downloadedUrlQueue.add(url)
        }
        if (!accepted) callback.fail("Downloading...")
        else {
            AppExecutors.cpuIO.execute {
                task.start()
            }
        }
    }
}
