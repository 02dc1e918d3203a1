package com.tencent.wltsdk.base.router;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(mv = {1, 1, 16}, bv = {1, 0, 3}, k = 1, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\b\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005"}, d2 = {"Lcom/tencent/wltsdk/base/router/OriginUri;", "Lcom/tencent/wltsdk/base/router/RouteUri;", "originUri", "", "(Ljava/lang/String;)V", "base_release"})
public final class OriginUri extends com.tencent.wltsdk.base.router.RouteUri {
    
    public OriginUri(@NotNull()
    java.lang.String originUri) {
        super(originUri);
    }
}
