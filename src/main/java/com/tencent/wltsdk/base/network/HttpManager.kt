package com.tencent.wltsdk.base.network

import android.app.Application
import android.content.pm.ApplicationInfo
import com.tencent.wltsdk.base.json.gson
import com.tencent.wltsdk.base.util.AppExecutors
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the app's HTTP clients: one OkHttp client and one Retrofit service per HttpConfig.
 * A debuggable app talks to the config's debugBaseUrl, a release one to its releaseBaseUrl; the
 * system property BASE_URL_PROPERTY (e.g. http://127.0.0.1:8080/) points both at another server,
 * keeping the path of the configured URL. The property is read again at each call, so clients
 * built before it was set (ApiEndpoints keeps its clients) follow it too.
 * Callbacks of enqueued calls run on the main thread, as Retrofit does on a phone (off Dalvik it
 * would run them on OkHttp's threads).
 */
object HttpManager {

    const val BASE_URL_PROPERTY = "greenway.api.baseUrl"

    /** The first client built; downloads go through it too. */
    @JvmStatic
    var httpClient: OkHttpClient? = null
        private set

    /** Returns the Retrofit service of config.requestInterfaces; callers cast it to that interface. */
    @JvmStatic
    fun init(app: Application, config: HttpConfig): Any {
        val debuggable = (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val baseUrl = overriddenBaseUrl(if (debuggable) config.debugBaseUrl else config.releaseBaseUrl)
        val builder = OkHttpClient.Builder()
            .connectTimeout(config.timeoutTime, TimeUnit.SECONDS)
            .readTimeout(config.timeoutTime, TimeUnit.SECONDS)
            .writeTimeout(config.timeoutTime, TimeUnit.SECONDS)
            .cookieJar(HttpCookieHandler())
            .addInterceptor(BaseUrlOverrideInterceptor())
            .addInterceptor(NetworkCheckInterceptor(app))
        if (config.headerMap.isNotEmpty()) {
            builder.addInterceptor(HeaderInterceptor(config.headerMap))
        }
        config.customInterceptor.forEach { builder.addInterceptor(it) }
        builder.addInterceptor(HttpLoggingInterceptor())
        val client = builder.build()
        if (httpClient == null) {
            httpClient = client
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .callbackExecutor(AppExecutors.mainThread)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
            .create(config.requestInterfaces)
    }

    /**
     * The configured URL with scheme, host and port taken from BASE_URL_PROPERTY when that is set
     * (its path is put in front of the configured path); the configured URL otherwise.
     */
    @JvmStatic
    fun overriddenBaseUrl(configured: String): String {
        val override = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: return configured
        val target = HttpUrl.get(override)
        val source = HttpUrl.get(configured)
        val path = target.encodedPath().trimEnd('/') + source.encodedPath()
        return target.newBuilder().encodedPath(if (path.endsWith("/")) path else "$path/").build().toString()
    }

    /** Sends the call to the scheme, host and port of BASE_URL_PROPERTY when it is set at call time. */
    private class BaseUrlOverrideInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            val override = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.let { HttpUrl.parse(it) }
                ?: return chain.proceed(request)
            val url = request.url()
            if (url.scheme() == override.scheme() && url.host() == override.host() && url.port() == override.port()) {
                return chain.proceed(request)
            }
            val moved = url.newBuilder().scheme(override.scheme()).host(override.host()).port(override.port()).build()
            return chain.proceed(request.newBuilder().url(moved).build())
        }
    }

    /** Fails a call at once with NoNetWorkException when the device has no connection. */
    private class NetworkCheckInterceptor(private val app: Application) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            if (!NetworkStatus.isConnected(app)) {
                throw NoNetWorkException()
            }
            return chain.proceed(chain.request())
        }
    }

    /** Adds the config's fixed headers to every request. */
    private class HeaderInterceptor(private val headers: Map<String, String>) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val builder = chain.request().newBuilder()
            headers.forEach { (name, value) -> builder.header(name, value) }
            return chain.proceed(builder.build())
        }
    }
}
