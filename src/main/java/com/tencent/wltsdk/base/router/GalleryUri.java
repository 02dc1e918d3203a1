package com.tencent.wltsdk.base.router;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, bv = {1, 0, 3}, k = 1, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/tencent/wltsdk/base/router/GalleryUri;", "Lcom/tencent/wltsdk/base/router/RouteUri;", "()V", "base_release"})
public final class GalleryUri extends com.tencent.wltsdk.base.router.RouteUri {
    
    public GalleryUri() {
        super("gallery://get_picture");
    }
}
