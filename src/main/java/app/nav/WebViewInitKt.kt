/*
 * Starts the X5 web environment. Once its view initialisation reports that the X5 core is in use,
 * the shared third-party cookie hooks are routed to X5's CookieManager.
 */
package app.nav

import android.app.Application
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.QbSdk
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.network.ThirdCookieManagerListener
import com.tencent.wltsdk.base.network.registerThirdCookieManager

fun initX5Webview(application : Application) {
    QbSdk.initX5Environment(application, object :QbSdk.PreInitCallback{
        override fun onViewInitFinished(isX5: Boolean) {
            LogUtil.d("x5 内核加载成功: $isX5")
            // When the X5 core is not in use, no third-party cookie manager is registered.
            if (isX5) {
                registerThirdCookieManager(object :ThirdCookieManagerListener{
                    override fun removeAllCookies() {
                        CookieManager.getInstance().removeAllCookie()
                    }

                    override fun setCookie(url: String, value: String) {
                        // The value is split on ';' and each piece is set separately. For example,
                        // "a=1; b=2;" sets "a=1" and then " b=2" with its leading space kept,
                        // while the empty piece after the trailing ';' is skipped.
                        value.split(";").onEach { item ->
                            if (item.isNotBlank()) {
                                CookieManager.getInstance().setCookie(url, item)
                            }
                        }
                    }
                })
            }
        }

        override fun onCoreInitFinished() {
        }
    })
}
