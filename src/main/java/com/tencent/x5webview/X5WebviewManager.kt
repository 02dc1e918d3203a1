/*
 * Sets up the X5 web engine for the application by applying two loader settings and then starting
 * the X5 environment. When the view step reports that X5 is in use, it registers a cookie listener
 * so the app's cookie clearing and setting go to the X5 CookieManager.
 */
package com.tencent.x5webview

import android.app.Application
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.QbSdk
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.network.ThirdCookieManagerListener
import com.tencent.wltsdk.base.network.registerThirdCookieManager

/**
 * 用于初始化 x5 内核
 */
fun initX5Webview(
    application: Application,
) {
    val map = HashMap<String, Any>()
    map["use_speedy_classloader"] = true
    map["use_dexloader_service"] = true
    // The settings are applied before initX5Environment so they are in place when the engine
    // loads.
    QbSdk.initTbsSettings(map)

    QbSdk.initX5Environment(
        application,
        object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
            }

            override fun onViewInitFinished(isX5: Boolean) {
                LogUtil.d("x5 内核加载成功: $isX5")
                // When isX5 is false, no listener is registered and cookie calls keep their
                // default handling.
                if (isX5) {
                    // Route cookie operations to the x5 cookie manager
                    registerThirdCookieManager(object : ThirdCookieManagerListener {
                        override fun removeAllCookies() {
                            val cookieManager = CookieManager.getInstance()
                            cookieManager.removeAllCookie()
                        }

                        override fun setCookie(url: String, value: String) {
                            // Each non-blank piece is set on its own. "a=1; b=2;" sets "a=1" and "
                            // b=2", keeping the leading space and dropping the empty tail.
                            val localList = value.split(";")

                            localList.forEach {
                                if (it.isNotBlank()) {
                                    CookieManager.getInstance().setCookie(url, it)
                                }
                            }
                        }
                    })
                }
            }
        }
    )

}
