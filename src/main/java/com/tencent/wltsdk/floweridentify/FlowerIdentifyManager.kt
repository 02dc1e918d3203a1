package com.tencent.wltsdk.floweridentify

import android.content.Context
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.util.AppExecutors
import flower.FlowerRecognitionService
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Flower recognition of a photo: the JPEG goes to the recognition service, which answers with the
 * address of its result page ({"url": ...}, or {"code": ..., "msg": ...} when it found nothing).
 * The service is the maker's; its address comes from the system property SERVICE_URL_PROPERTY,
 * and without one the stand-in flower.FlowerRecognitionService answers (it recognises nothing).
 * The callback runs on a background thread.
 */
class FlowerIdentifyManager(context: Context, private val userName: String) {

    interface IFlowerRecognitionCallback {
        fun onSuccess(url: String)

        fun onFail(errorCode: Int, errorMsg: String)
    }

    private val appContext: Context = context.applicationContext ?: context

    fun flowserRecognition(data: ByteArray, callback: IFlowerRecognitionCallback) {
        val serviceUrl = System.getProperty(SERVICE_URL_PROPERTY)
        if (data.isEmpty()) {
            callback.onFail(ERROR_NO_IMAGE, "empty picture")
            return
        }
        if (serviceUrl.isNullOrEmpty()) {
            AppExecutors.cpuIO.execute { read(FlowerRecognitionService.recognize(data), callback) }
            return
        }
        AppExecutors.cpuIO.execute { recognize(serviceUrl, data, callback) }
    }

    private fun recognize(serviceUrl: String, data: ByteArray, callback: IFlowerRecognitionCallback) {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("userName", userName)
            .addFormDataPart("package", appContext.packageName)
            .addFormDataPart("image", "flower.jpg", RequestBody.create(MediaType.parse("image/jpeg"), data))
            .build()
        val request = Request.Builder().url(serviceUrl).post(body).build()
        try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    callback.onFail(response.code(), response.message())
                    return
                }
                read(response.body()?.string().orEmpty(), callback)
            }
        } catch (e: Exception) {
            LogUtil.e("FlowerIdentifyManager#recognize", e)
            callback.onFail(ERROR_NETWORK, e.message ?: "network error")
        }
    }

    /** The service's answer: the result page's address, or what it found nothing with. */
    private fun read(answer: String, callback: IFlowerRecognitionCallback) {
        val json = JSONObject(answer)
        val url = json.optString("url")
        if (url.isEmpty()) {
            callback.onFail(json.optInt("code", ERROR_NO_RESULT), json.optString("msg", "no result"))
        } else {
            callback.onSuccess(url)
        }
    }

    companion object {
        const val SERVICE_URL_PROPERTY = "greenway.flower.url"
        const val ERROR_NO_SERVICE = -1
        const val ERROR_NO_IMAGE = -2
        const val ERROR_NO_RESULT = -3
        const val ERROR_NETWORK = -4

        private val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}
