package com.tencent.wltsdk.base.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\b\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u001e\u0010\b\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00072\f\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004H\u0016\u00a8\u0006\u000b", d2 = {"Lcom/tencent/wltsdk/base/network/HttpCookieHandler;", "Lokhttp3/CookieJar;", "()V", "loadForRequest", "", "Lokhttp3/Cookie;", "url", "Lokhttp3/HttpUrl;", "saveFromResponse", "", "cookies", "base_release"}, k = 1, mv = {1, 1, 16})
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
