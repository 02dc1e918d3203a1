package com.tencent.wltsdk.base.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

public final class HttpCookieHandler implements CookieJar {
    @Override // okhttp3.CookieJar
    public void saveFromResponse(@NotNull HttpUrl url, @NotNull List<Cookie> cookies) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(cookies, "cookies");
    }

    @Override // okhttp3.CookieJar
    @NotNull
    public List<Cookie> loadForRequest(@NotNull HttpUrl url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        for (Map.Entry<String, String> entry : CookiesKt.getGlobalCookies().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            String urlString = url.toString();
            Intrinsics.checkExpressionValueIsNotNull(urlString, "url.toString()");
            if (StringsKt.contains(urlString, key, false) && value.length() > 0) {
                List<Cookie> list = new ArrayList<>();
                for (String str : StringsKt.split(value, new String[]{";"}, false, 0)) {
                    Cookie cookie = Cookie.parse(url, str);
                    if (cookie != null) {
                        Intrinsics.checkExpressionValueIsNotNull(cookie, "it");
                        list.add(cookie);
                    }
                }
                return list;
            }
        }
        return CollectionsKt.emptyList();
    }
}
