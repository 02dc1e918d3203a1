/*
 * Downloads one url as several DownloadJob byte ranges, each run by a DownloadWorker on a fixed
 * pool of threadNum threads. start builds the jobs, either from rows stored for the url or by
 * fetching the remote length and presizing the target file. It then totals their sizes before
 * submitting the workers. Workers report back through the synchronized progress, success and fail,
 * which share downloadJobs and the running totals.
 */
package com.tencent.wltsdk.base.download

import com.tencent.wltsdk.base.log.LogUtil
import java.util.concurrent.Executors

class DownloadTask(private val url: String, private val callback: DownloadCallback, private val threadNum: Int = 1) : DownloadWorkerCallback {
    private var fileSize = 0L
    private var downloadSize = 0L
    private val threadPoolExecutor = Executors.newFixedThreadPool(threadNum)
    private val downloadJobs = mutableListOf<DownloadJob>()

    /**
     * Equality and hashCode use only the url, whatever the callback or thread count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadTask

        if (url != other.url) return false

        return true
    }

    @Synchronized
    override fun fail(job: DownloadJob) {
        // An empty list means a failure was already reported or every job finished, so later
        // failures are ignored.
        if (downloadJobs.isEmpty()) return
        downloadJobs.clear()
        callback.fail("Failure.")
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    @Synchronized
    override fun progress(deltaSize: Int, job: DownloadJob) {
        downloadSize += deltaSize
        callback.progress(fileSize, downloadSize)
    }

    internal fun start() {
        try {
            initDownloadJobs()
        } catch (e: Exception) {
            // An unknown remote length (-1) or an unwritable target ends the task here, reported.
            LogUtil.e("DownloadTask#start ($url)", e)
            callback.fail("Failure.")
            return
        }
        // For resumed jobs, downloadSize starts from the bytes already saved, so reported progress
        // continues from there.
        initSize()
        downloadJobs.forEach {
            val worker = DownloadWorker(it, this)
            threadPoolExecutor.submit(worker)
        }
        // shutdown lets the submitted workers finish, but any later submit to this pool is
        // rejected.
        threadPoolExecutor.shutdown()
    }

    @Synchronized
    override fun success(job: DownloadJob) {
        // Only the removal that empties the list reports the file, so success is sent at most
        // once.
        val removed = downloadJobs.remove(job)
        if (removed && downloadJobs.isEmpty()) callback.success(getDownloadFile(url))
    }

    // Resumes stored jobs for the url, or splits the remote file into one job per thread.
    private fun initDownloadJobs() {
        getDownloadJobsByUrl(url).also {
            if (it.isEmpty()) {
                val totalLength = getRemoteFileLength(url)
                initTargetFile(getDownloadFile(url), totalLength)
                repeat(threadNum) { index ->
                    val size = totalLength / threadNum
                    val start = index * size
                    val actualSize = if (index == threadNum - 1) totalLength - start else size
                    downloadJobs.add(DownloadJob(url, actualSize, start, 0))
                }
            } else downloadJobs.addAll(it)
        }
    }

    private fun initSize() = downloadJobs.forEach {
        fileSize += it.size
        downloadSize += it.downloadSize
    }

}
