package com.tencent.wltsdk.base.router;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public abstract class RouteHandler {
    public final java.util.List<com.tencent.wltsdk.base.router.Interceptor> interceptors = new ArrayList<>();
    
    public final void addInterceptors(@NotNull()
    com.tencent.wltsdk.base.router.Interceptor... interceptor) {
        CollectionsKt.addAll(interceptors, interceptor);
    }
    
    public final void handle(@NotNull()
    com.tencent.wltsdk.base.router.RouteRequest request, @NotNull()
    com.tencent.wltsdk.base.router.HandlerCallback callback) {
        if (shouldHandle(request)) {
            next(interceptors.iterator(), request, new HandlerCallback() {
                @Override
                public void onComplete(@NotNull() RouteRequest request1, @NotNull() Result result) {
                    callback.onComplete(request1, result);
                }

                @Override
                public void onNext(@NotNull() RouteRequest request1) {
                    RouteHandler.this.handleRequest(request1);
                }
            });
        } else {
            callback.onNext(request);
        }
    }
    
    // Runs the interceptors one after another; once all have passed, the callback's onNext is called.
    private final void next(java.util.Iterator<? extends com.tencent.wltsdk.base.router.Interceptor> iterator, com.tencent.wltsdk.base.router.RouteRequest request, com.tencent.wltsdk.base.router.HandlerCallback callback) {
        if (iterator.hasNext()) {
            iterator.next().intercept(request, new HandlerCallback() {
                @Override
                public void onComplete(@NotNull() RouteRequest request1, @NotNull() Result result) {
                    callback.onComplete(request1, result);
                }

                @Override
                public void onNext(@NotNull() RouteRequest request1) {
                    RouteHandler.this.next(iterator, request1, callback);
                }
            });
        } else {
            callback.onNext(request);
        }
    }
    
    public abstract void handleRequest(@NotNull()
    com.tencent.wltsdk.base.router.RouteRequest request);
    
    public abstract boolean shouldHandle(@NotNull()
    com.tencent.wltsdk.base.router.RouteRequest request);
    
    public RouteHandler() {
        super();
    }
}
