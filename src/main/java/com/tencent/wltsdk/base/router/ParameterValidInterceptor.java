package com.tencent.wltsdk.base.router;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(mv = {1, 1, 16}, bv = {1, 0, 3}, k = 1, d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b"}, d2 = {"Lcom/tencent/wltsdk/base/router/ParameterValidInterceptor;", "Lcom/tencent/wltsdk/base/router/Interceptor;", "()V", "uriRegex", "Lkotlin/text/Regex;", "intercept", "", "request", "Lcom/tencent/wltsdk/base/router/RouteRequest;", "callback", "Lcom/tencent/wltsdk/base/router/HandlerCallback;", "base_release"})
public final class ParameterValidInterceptor implements com.tencent.wltsdk.base.router.Interceptor {
    // scheme, optional slashes, host, optional port, then path and query up to a fragment
    public final kotlin.text.Regex uriRegex = new kotlin.text.Regex("^(\\w+):[/]{0,2}([^/:]+)(:\\d*)?([^#]*)");
    
    @Override()
    public void intercept(@NotNull()
    com.tencent.wltsdk.base.router.RouteRequest request, @NotNull()
    com.tencent.wltsdk.base.router.HandlerCallback callback) {
        if (uriRegex.containsMatchIn(request.getRouteUri().getUri())) {
            callback.onNext(request);
        } else {
            callback.onComplete(request, Result.URI_ERROR);
        }
    }
    
    public ParameterValidInterceptor() {
        super();
    }
}
