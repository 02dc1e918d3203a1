package com.tencent.wltsdk.base.router;


import org.jetbrains.annotations.NotNull;

public abstract interface HandlerCallback {
    
    public abstract void onComplete(@NotNull()
    RouteRequest request, @NotNull()
    Result result);
    
    public abstract void onNext(@NotNull()
    RouteRequest request);
}
