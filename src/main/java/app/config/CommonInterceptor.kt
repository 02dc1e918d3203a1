package app.config

import com.tencent.wltsdk.location.LocationManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Headers that every call of the app's own API carries: the client platform, that JSON is
 * wanted back, and the last location fix (latitude, longitude) once there is one. The login
 * token travels as a cookie (HttpCookieHandler).
 */
open class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("platform", "android")
        // The last location fix, which the server's place checks (judgingUserRange) work from.
        LocationManager.getLastKnownLocation()?.let {
            builder.header("latitude", it.latitude.toString()).header("longitude", it.longitude.toString())
        }
        addHeaders(chain, builder)
        return chain.proceed(builder.build())
    }

    protected open fun addHeaders(chain: Interceptor.Chain, builder: okhttp3.Request.Builder) {
    }
}
