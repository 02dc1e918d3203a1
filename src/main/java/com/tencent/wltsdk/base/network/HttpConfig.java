package com.tencent.wltsdk.base.network;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HttpConfig {
    @NotNull
    public final List<Interceptor> customInterceptor;
    @NotNull
    public final String debugBaseUrl;
    @NotNull
    public final Map<String, String> headerMap;
    @NotNull
    public final String releaseBaseUrl;
    @NotNull
    public final Class<?> requestInterfaces;
    public final long timeoutTime;

    @NotNull
    public final String getDebugBaseUrl() {
        return this.debugBaseUrl;
    }

    @NotNull
    public final String getReleaseBaseUrl() {
        return this.releaseBaseUrl;
    }

    @NotNull
    public final Class<?> getRequestInterfaces() {
        return this.requestInterfaces;
    }

    @NotNull
    public final Map<String, String> getHeaderMap() {
        return this.headerMap;
    }

    @NotNull
    public final List<Interceptor> getCustomInterceptor() {
        return this.customInterceptor;
    }

    public final long getTimeoutTime() {
        return this.timeoutTime;
    }

    // Bits 8 and 16 of the mask select the default header map and interceptor list
    public HttpConfig(String debugBaseUrl, String releaseBaseUrl, Class requestInterfaces, Map headerMap, List customInterceptor, long timeoutTime, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(debugBaseUrl, releaseBaseUrl, requestInterfaces, (mask & 8) != 0 ? MapsKt.emptyMap() : headerMap, (mask & 16) != 0 ? CollectionsKt.emptyList() : customInterceptor, timeoutTime);
    }

    public HttpConfig(@NotNull String debugBaseUrl, @NotNull String releaseBaseUrl, @NotNull Class<?> requestInterfaces, @Nullable Map<String, String> headerMap, @Nullable List<? extends Interceptor> customInterceptor, long timeoutTime) {
        Intrinsics.checkParameterIsNotNull(debugBaseUrl, "debugBaseUrl");
        Intrinsics.checkParameterIsNotNull(releaseBaseUrl, "releaseBaseUrl");
        Intrinsics.checkParameterIsNotNull(requestInterfaces, "requestInterfaces");
        this.debugBaseUrl = debugBaseUrl;
        this.releaseBaseUrl = releaseBaseUrl;
        this.requestInterfaces = requestInterfaces;
        // Callers may pass null for either; it stands for none.
        this.headerMap = headerMap != null ? headerMap : MapsKt.<String, String>emptyMap();
        this.customInterceptor = customInterceptor != null ? (List<Interceptor>) customInterceptor : CollectionsKt.<Interceptor>emptyList();
        this.timeoutTime = timeoutTime;
    }
}
