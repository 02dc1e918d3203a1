package com.tencent.wltsdk.base.router;


import org.jetbrains.annotations.NotNull;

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
