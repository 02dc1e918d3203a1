/*
 * Downloads one byte segment of a remote file into a local file on a worker thread, resuming from
 * the segment's saved offset. run checks the job, sends a ranged GET, writes the body at the
 * matching file position and reports progress, success or failure through the callback. The job is
 * refreshed with the running byte count when the request ends, or with -1 when its check fails.
 */
package com.tencent.wltsdk.base.download

import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.network.HttpManager
import java.io.RandomAccessFile
import okhttp3.Request

class DownloadWorker(
    private val job: DownloadJob,
    private val downloadTaskCallback: DownloadWorkerCallback
) : Runnable {

    /**
     * Starts from bytes already saved, so the comparison with job.size counts earlier attempts
     * too.
     */
    private var downloadedSize = job.downloadSize

    override fun run() {
        if(job.check()){
            // Skips the request entirely when a previous attempt already finished this segment.
            if(job.downloadSize == job.size){ //本次任务已经下载完成
                downloadTaskCallback.success(job)
                return
            }

            val request: Request = Request.Builder()
                .url(job.url)
                .get()
                .header("range", "bytes=${job.start + job.downloadSize}-${job.start + job.size - 1}")
                .build()
            var randomAccessFile: RandomAccessFile? = null

            try {
                HttpManager.httpClient!!.newCall(request).execute().use { response ->
                    randomAccessFile = RandomAccessFile(getDownloadFile(job.url), "rw")
                    // Seeks to the same offset the range begins at, so each byte lands at its own
                    // position in the file.
                    randomAccessFile!!.seek(job.start + job.downloadSize)
                    // A non-success status or a missing body is treated as failure.
                    val inputStream = if (response.isSuccessful) response.body()?.byteStream() else null
                    if(inputStream == null){
                        downloadTaskCallback.fail(job)
                    }else{
                        var len: Int
                        val buffer = ByteArray(4096)
                        while (inputStream.read(buffer).also { len = it } != -1) {
                            randomAccessFile!!.write(buffer, 0, len)
                            downloadedSize+=len
                            // Only this chunk's length is passed, not the running total.
                            downloadTaskCallback.progress(len, job)
                        }

                        // A stream that ends early counts as failure, but the partial count is
                        // still kept for resuming.
                        if(downloadedSize == job.size){
                            downloadTaskCallback.success(job)
                        }else{
                            downloadTaskCallback.fail(job)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("DownloadWorker (${job}) ", e)
                downloadTaskCallback.fail(job)
            } finally {
                randomAccessFile?.close()
                // Runs after success, failure or exception alike, so the next attempt resumes from
                // the bytes actually written.
                job.refresh(downloadedSize)
            }
        }else{
            job.refresh(-1)
            downloadTaskCallback.fail(job)
        }
    }

}
