package com.tencent.wltsdk.base.router;


import org.jetbrains.annotations.NotNull;

public final class TelUri extends com.tencent.wltsdk.base.router.RouteUri {
    
    public TelUri(@NotNull()
    java.lang.String phone) {
        super("tel:" + phone);
    }
}
