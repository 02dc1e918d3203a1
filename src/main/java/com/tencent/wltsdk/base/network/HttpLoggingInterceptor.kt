/*
 * Logs each HTTP exchange as one debug message: the request line, headers and a text body, then
 * the response status line with elapsed time, headers and body. intercept builds this text in a
 * StringBuilder and forwards the request unchanged. It reads the response body only from buffered
 * copies, so the caller still receives the full body. isPlaintext decides whether a body is
 * printed or replaced by its byte count, while promisesBody and bodyHasUnknownEncoding decide
 * whether a response body is read at all.
 */
package com.tencent.wltsdk.base.network

import com.tencent.wltsdk.base.log.LogUtil
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response
import okio.GzipSource
import java.io.EOFException
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.TimeUnit

class HttpLoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val ret = StringBuilder()

        //打印请求信息
        val request = chain.request()
        val requestBody = request.body()

        ret.append("---> ${request.method()} ${request.url()}")
        // connection() is null for application interceptors, so the protocol is only appended when
        // this runs as a network interceptor.
        chain.connection()?.apply {
            ret.append(protocol())
        }

        ret.append("\n---> Headers: ")
        val headers = request.headers()
        (0 until headers.size()).forEach { ret.append("\n  ${headers.name(it)} : ${headers.value(it)}") }

        if (requestBody != null) {
            val buffer = okio.Buffer()
            // The body is serialized into a local buffer only for logging, which leaves the
            // request itself untouched for chain.proceed.
            requestBody.writeTo(buffer)
            // The charset comes from Content-Type and falls back to UTF-8 when the type or its
            // charset parameter is missing.
            val charset = requestBody.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            ret.append("\n---> Forms: ")
            if (isPlaintext(buffer)) {
                ret.append("\n${buffer.readString(charset)}")
                ret.append("\n---> END ${request.method()} (${requestBody.contentLength()}-byte body)}")
            } else {
                ret.append("\n---> END ${request.method()} (binary ${requestBody.contentLength()}-byte body omitted)}")
            }
        }

        val startNs = System.nanoTime()

        val response: Response
        // A failure is logged with its stack trace and rethrown, so the caller sees the same
        // exception and none of the collected request text is logged.
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            val oss = StringWriter()
            e.printStackTrace(PrintWriter(oss))
            LogUtil.e("chain # proceed throw IOException:\n$oss")
            throw e
        }

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        //打印响应信息
        val responseBody = response.body()
        // A contentLength of -1 means the length is unknown, as with a chunked response, and is
        // shown as unknown-length.
        val contentLength = if (responseBody != null && responseBody.contentLength() != -1L) "${responseBody.contentLength()}-byte" else "unknown-length"
        ret.append("\n\n<--- ${response.protocol()} ${response.request().url()} (${tookMs} ms, $contentLength body)")

        ret.append("\n<--- Headers: ")
        val respHeaders = response.headers()
        (0 until respHeaders.size()).forEach { ret.append("\n  ${respHeaders.name(it)} : ${respHeaders.value(it)}") }

        if (response.promisesBody()) {
            if (!bodyHasUnknownEncoding(response.headers())) {
                responseBody?.apply {
                    var gzippedLength = -1L
                    val source = source()
                    // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's
                    // buffer; the code below reads only clones, so the body remains unread for the
                    // caller.
                    source.request(java.lang.Long.MAX_VALUE)
                    var buffer = source.buffer()

                    if ("gzip".equals(response.header("Content-Encoding"), ignoreCase = true)) {
                        gzippedLength = buffer.size()
                        // A gzip body is inflated from a clone into a new buffer, so the log shows
                        // decompressed text while the response keeps its compressed bytes;
                        // gzippedLength keeps the compressed size for the END line.
                        GzipSource(buffer.clone()).use {
                            buffer = okio.Buffer()
                            buffer.writeAll(it)
                        }
                    }
                    val charset = contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                    ret.append("\n<--- Body :")
                    if (isPlaintext(buffer)) {
                        ret.append("\n${buffer.clone().readString(charset)}")
                        if (gzippedLength != -1L) {
                            ret.append("\n<--- END HTTP (${buffer.size()}-byte, $gzippedLength -gzipped-byte body)")
                        } else {
                            ret.append("\n<--- END HTTP (${buffer.size()}-byte body)")
                        }
                    } else {
                        ret.append("\n<--- END HTTP (binary ${buffer.size()}-byte body omitted)")
                    }
                }

            } else {
                ret.append("\n<--- END HTTP (encode body omitted)")
            }
        } else {
            ret.append("\n<--- END HTTP (encode body omitted)")
        }

        LogUtil.d((ret.toString()))
        return response
    }

    private fun isPlaintext(buffer: okio.Buffer): Boolean {
        try {
            val prefix = okio.Buffer()
            // Only the first 64 bytes and at most 16 code points are inspected. For example, a
            // leading NUL byte marks the body as binary, while tabs and newlines count as text
            // because they are whitespace.
            val byteCount: Long = if (buffer.size() < 64) buffer.size() else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }

    private fun bodyHasUnknownEncoding(headers: okhttp3.Headers): Boolean {
        // A missing Content-Encoding header means the body is not encoded. Only identity and gzip
        // are handled, so a value such as br or deflate returns true and the body is skipped.
        val contentEncoding = headers.get("Content-Encoding") ?: return false
        return !contentEncoding.equals("identity", ignoreCase = true) && !contentEncoding.equals("gzip", ignoreCase = true)
    }

    /**
     * HEAD responses never have a body. Other responses have one unless their status is 1xx, 204
     * or 304, and even those count when a parseable Content-Length or a chunked Transfer-Encoding
     * header is present.
     */
    fun Response.promisesBody(): Boolean {
        if (request().method() == "HEAD") {
            return false
        }
        val status = code()
        return (!(status >= 100 && status < 200) && status != HttpURLConnection.HTTP_NO_CONTENT && status != HttpURLConnection.HTTP_NOT_MODIFIED
                || this.headersContentLength() != -1L
                || "chunked".equals(this.header("Transfer-Encoding"), ignoreCase = true))
    }

    fun Response.headersContentLength(): Long {
        val contentLengthString = headers().get("Content-Length")
        // A missing or non-numeric Content-Length, such as abc, yields -1, the same value used for
        // an unknown length.
        return contentLengthString?.toLongOrDefault(-1L)?:-1L
    }

    fun String.toLongOrDefault(defaultValue: Long): Long {
        return try {
            this.toLong()
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }

}
