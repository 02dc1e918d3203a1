@file:JvmName("CookiesKt")

package com.tencent.wltsdk.base.network

import java.util.concurrent.ConcurrentHashMap

/**
 * Cookies the app sends with its HTTP calls, keyed by a URL part: HttpCookieHandler sends a value
 * with every request whose URL contains its key. A value may hold several cookies joined by ';'.
 */
val globalCookies: MutableMap<String, String> = ConcurrentHashMap()

/** Where cookies also go for web pages (the web engine's own cookie store), once registered. */
interface ThirdCookieManagerListener {
    fun removeAllCookies()
    fun setCookie(url: String, value: String)
}

private var thirdCookieManager: ThirdCookieManagerListener? = null

/** The web engine registers its cookie store here once it has loaded; later cookies reach it too. */
fun registerThirdCookieManager(listener: ThirdCookieManagerListener) {
    thirdCookieManager = listener
    globalCookies.forEach { (url, value) -> listener.setCookie(url, value) }
}

/** Stores the cookie(s) for calls whose URL contains url, replacing what was stored for it. */
fun setCookie(url: String, value: String) {
    if (url.isEmpty()) return
    globalCookies[url] = value
    thirdCookieManager?.setCookie(url, value)
}

/** Drops every stored cookie (on logout), here and in the web engine's store. */
fun removeAllCookies() {
    globalCookies.clear()
    thirdCookieManager?.removeAllCookies()
}
