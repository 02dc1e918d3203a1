package com.tencent.wltsdk.base.router;


public final class RouteRequestKt {
    public static final java.lang.String PARAMS_KEY_FLAGS = "params_key_flags";
    public static final java.lang.String PARAMS_KEY_REQUEST_CODE = "params_key_request_code";
    public static final java.lang.String PARAMS_KEY_PENDING_TRANSITION = "params_key_pending_transition";
}
