package com.tencent.wltsdk.base.router;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

@Metadata(mv = {1, 1, 16}, bv = {1, 0, 3}, k = 1, d1 = {"\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0011\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010(\n\0\n\u0002\u0010\u000b\n\0\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u001f\u0010\u0006\u001a\u00020\u00072\u0012\u0010\b\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00050\t\"\u00020\u0005\u00a2\u0006\u0002\u0010\nJ\u0016\u0010\u000b\u001a\u00020\u00072\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000fJ\u0010\u0010\u0010\u001a\u00020\u00072\u0006\u0010\f\u001a\u00020\rH$J&\u0010\u0011\u001a\u00020\u00072\f\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00050\u00132\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000fH\u0002J\u0010\u0010\u0014\u001a\u00020\u00152\u0006\u0010\f\u001a\u00020\rH$R\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016"}, d2 = {"Lcom/tencent/wltsdk/base/router/RouteHandler;", "", "()V", "interceptors", "", "Lcom/tencent/wltsdk/base/router/Interceptor;", "addInterceptors", "", "interceptor", "", "([Lcom/tencent/wltsdk/base/router/Interceptor;)V", "handle", "request", "Lcom/tencent/wltsdk/base/router/RouteRequest;", "callback", "Lcom/tencent/wltsdk/base/router/HandlerCallback;", "handleRequest", "next", "iterator", "", "shouldHandle", "", "base_release"})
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
