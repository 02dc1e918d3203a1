package com.tencent.wltsdk.base.router;


import org.jetbrains.annotations.NotNull;

public final class OriginUri extends com.tencent.wltsdk.base.router.RouteUri {
    
    public OriginUri(@NotNull()
    java.lang.String originUri) {
        super(originUri);
    }
}
