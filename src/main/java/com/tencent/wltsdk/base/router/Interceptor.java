package com.tencent.wltsdk.base.router;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(mv = {1, 1, 16}, bv = {1, 0, 3}, k = 1, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b"}, d2 = {"Lcom/tencent/wltsdk/base/router/Interceptor;", "", "intercept", "", "request", "Lcom/tencent/wltsdk/base/router/RouteRequest;", "callback", "Lcom/tencent/wltsdk/base/router/HandlerCallback;", "base_release"})
public abstract interface Interceptor {
    
    public abstract void intercept(@NotNull()
    RouteRequest request, @NotNull()
    HandlerCallback callback);
}
