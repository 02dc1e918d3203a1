/*
 * Pushes a login cookie string into the shared cookie store under every non-empty URL in
 * LoginManager's cookie-URL list, or clears that store. setCookie uses the cookie held by
 * LoginManager, while setTemporaryCookie uses one passed in by the caller. Both catch any
 * exception and log its message instead of throwing.
 */
package com.norlebex.greenway.login.common;

import android.text.TextUtils;

import com.tencent.wltsdk.base.log.LogUtil;
import com.tencent.wltsdk.base.network.CookiesKt;
import com.norlebex.greenway.login.LoginManager;

/**
 * 设置cookie
 */

public class CookieCustomManager {

    /**
     * Writes the same cookie string under each URL. Nothing is written when the URL array is null
     * or empty or the stored cookie is empty.
     */
    public static void setCookie() {
        try {
            String[] cookieUrl = LoginManager.getInstance().getCookieUrl();
            String cookie = LoginManager.getInstance().getCookie();
            if (cookieUrl != null && cookieUrl.length > 0 && !TextUtils.isEmpty(cookie)) {
                for (String item : cookieUrl) {
                    if (!TextUtils.isEmpty(item))
                        CookiesKt.setCookie(item, cookie);
                }
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }
    }

    /**
     * Unlike setCookie, the empty-cookie check sits inside the loop, so an empty argument just
     * skips every URL.
     */
    public static void setTemporaryCookie(String cookie) {
        try {
            String[] cookieUrl = LoginManager.getInstance().getCookieUrl();
            if (cookieUrl != null && cookieUrl.length > 0) {
                for (String item : cookieUrl) {
                    if (!TextUtils.isEmpty(item) && !TextUtils.isEmpty(cookie))
                        CookiesKt.setCookie(item, cookie);
                }
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }
    }

    /**
     * Clears every cookie in the store, not only those of the configured URLs.
     */
    public static void removeCookieForUrl() {
        CookiesKt.removeAllCookies();
    }
}
