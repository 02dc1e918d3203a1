package app.config

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Headers that every call of the app's own API carries: the client platform, and that JSON is
 * wanted back. The login token travels as a cookie (HttpCookieHandler).
 */
open class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("platform", "android")
        addHeaders(chain, builder)
        return chain.proceed(builder.build())
    }

    protected open fun addHeaders(chain: Interceptor.Chain, builder: okhttp3.Request.Builder) {
    }
}
