package com.tencent.wltsdk.base.router;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, bv = {1, 0, 3}, k = 2, d1 = {"\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0004"}, d2 = {"PARAMS_KEY_FLAGS", "", "PARAMS_KEY_PENDING_TRANSITION", "PARAMS_KEY_REQUEST_CODE", "base_release"})
public final class RouteRequestKt {
    public static final java.lang.String PARAMS_KEY_FLAGS = "params_key_flags";
    public static final java.lang.String PARAMS_KEY_REQUEST_CODE = "params_key_request_code";
    public static final java.lang.String PARAMS_KEY_PENDING_TRANSITION = "params_key_pending_transition";
}
