package com.tencent.wltsdk.base.router;


public final class CameraUri extends com.tencent.wltsdk.base.router.RouteUri {
    
    public CameraUri() {
        super("camera://take_photo");
    }
}
