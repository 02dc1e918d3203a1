package app.config

import com.tencent.wltsdk.base.network.globalCookies
import okhttp3.Interceptor
import okhttp3.Request

/**
 * For the member, mall and content services: the common headers, plus the login token as an
 * "Authorization: Bearer" header, taken from the token cookie stored for the call's URL.
 */
class AltInterceptor : CommonInterceptor() {
    override fun addHeaders(chain: Interceptor.Chain, builder: Request.Builder) {
        val url = chain.request().url().toString()
        val cookies = globalCookies.entries.firstOrNull { url.contains(it.key) }?.value ?: return
        val token = cookies.split(";").map { it.trim() }
            .firstOrNull { it.startsWith("token=") }?.substringAfter("token=")
        if (!token.isNullOrEmpty()) {
            builder.header("Authorization", "Bearer $token")
        }
    }
}
