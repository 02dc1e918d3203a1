package com.tencent.wltsdk.base.router;


import org.jetbrains.annotations.NotNull;

public abstract interface Interceptor {
    
    public abstract void intercept(@NotNull()
    RouteRequest request, @NotNull()
    HandlerCallback callback);
}
