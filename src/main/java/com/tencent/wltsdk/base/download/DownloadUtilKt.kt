/*
 * Helpers for download tasks: read a remote file's size from the Content-Length header of a GET,
 * pick the local file for a url, look up stored jobs, and presize the target file.
 */
package com.tencent.wltsdk.base.download

import android.os.Environment
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.network.HttpManager
import com.tencent.wltsdk.base.storage.getExternalPrivateFile
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.RandomAccessFile

fun getRemoteFileLength(url: String): Long {
    val request = Request.Builder().url(url).get().build()
    // Returns -1 when there is no client, the call throws, or the header is missing or not a
    // number; use closes the response.
    return try {
        HttpManager.httpClient?.newCall(request)?.execute()?.use { response ->
            headersContentLength(response)
        } ?: -1
    } catch (e: Exception) {
        LogUtil.e("getRemoteFileLength ERROR", e)
        -1
    }
}

private fun headersContentLength(response: Response): Long {
    return response.headers()["Content-Length"]?.let { toLongOrDefault(it, -1L) } ?: -1
}

private fun toLongOrDefault(s: String, default: Long): Long {
    return try {
        s.toLong()
    } catch (e: NumberFormatException) {
        default
    }
}

/**
 * The !! throws when getExternalPrivateFile returns null.
 */
fun getDownloadFile(url: String) = getExternalPrivateFile(getDownloadFileName(url), Environment.DIRECTORY_DOWNLOADS)!!

// Name made of the hashes of both url halves, followed by the url's extension.
fun getDownloadFileName(url: String): String {
    val one = url.substring(0, url.length / 2).hashCode().toString()
    val two = url.substring(url.length / 2).hashCode().toString()
    // The suffix begins at the url's last '.', dot included, when that dot is after the last '/'.
    val dot = url.lastIndexOf(".")
    return one + two + if (dot > url.lastIndexOf("/")) url.substring(dot) else ""
}

fun getDownloadJobsByUrl(url: String): List<DownloadJob> {
    return getDownloadDb().downloadJobDao().findJobsByUrl(url)
}

/**
 * setLength grows or cuts the file to length, and a negative length throws; the handle is closed
 * either way before it is returned.
 */
fun initTargetFile(file: File, length: Long) = RandomAccessFile(file, "rw").also {
    try {
        it.setLength(length)
    } finally {
        it.close()
    }
}
