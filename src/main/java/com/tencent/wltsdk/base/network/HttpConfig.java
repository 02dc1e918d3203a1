package com.tencent.wltsdk.base.network;

import java.util.List;
import java.util.Map;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\r\u0018\u00002\u00020\u0001BO\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u0012\n\u0010\u0005\u001a\u0006\u0012\u0002\b\u00030\u0006\u0012\u0014\b\u0002\u0010\u0007\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\b\u0012\u000e\b\u0002\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\n\u0012\u0006\u0010\f\u001a\u00020\r\u00a2\u0006\u0002\u0010\u000eR\u0017\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\n\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u001d\u0010\u0007\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\b\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u0011\u0010\u0004\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0012R\u0015\u0010\u0005\u001a\u0006\u0012\u0002\b\u00030\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017R\u0011\u0010\f\u001a\u00020\r\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0019\u00a8\u0006\u001a", d2 = {"Lcom/tencent/wltsdk/base/network/HttpConfig;", "", "debugBaseUrl", "", "releaseBaseUrl", "requestInterfaces", "Ljava/lang/Class;", "headerMap", "", "customInterceptor", "", "Lokhttp3/Interceptor;", "timeoutTime", "", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Class;Ljava/util/Map;Ljava/util/List;J)V", "getCustomInterceptor", "()Ljava/util/List;", "getDebugBaseUrl", "()Ljava/lang/String;", "getHeaderMap", "()Ljava/util/Map;", "getReleaseBaseUrl", "getRequestInterfaces", "()Ljava/lang/Class;", "getTimeoutTime", "()J", "base_release"}, k = 1, mv = {1, 1, 16})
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
