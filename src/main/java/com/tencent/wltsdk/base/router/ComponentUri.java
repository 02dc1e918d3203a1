package com.tencent.wltsdk.base.router;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(mv = {1, 1, 16}, bv = {1, 0, 3}, k = 1, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\0\u0018\u00002\u00020\u0001B\u0011\u0012\n\u0010\u0002\u001a\u0006\u0012\u0002\b\u00030\u0003\u00a2\u0006\u0002\u0010\u0004R\u0015\u0010\u0002\u001a\u0006\u0012\u0002\b\u00030\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/tencent/wltsdk/base/router/ComponentUri;", "Lcom/tencent/wltsdk/base/router/RouteUri;", "kClazz", "Ljava/lang/Class;", "(Ljava/lang/Class;)V", "getKClazz", "()Ljava/lang/Class;", "base_release"})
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
