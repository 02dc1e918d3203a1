package com.tencent.wltsdk.base.router;


public final class GalleryUri extends com.tencent.wltsdk.base.router.RouteUri {
    
    public GalleryUri() {
        super("gallery://get_picture");
    }
}
