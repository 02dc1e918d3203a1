package com.tencent.wltsdk.base.router;


import org.jetbrains.annotations.NotNull;

public final class ComponentUri extends com.tencent.wltsdk.base.router.RouteUri {
    @NotNull()
    public final java.lang.Class<?> kClazz;
    
    @NotNull()
    public final java.lang.Class<?> getKClazz() {
        return kClazz;
    }
    
    public ComponentUri(@NotNull()
    java.lang.Class<?> kClazz) {
        super("wlt://" + kClazz.getName());
        this.kClazz = kClazz;
    }
}
