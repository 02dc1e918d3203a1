package com.tencent.wltsdk.base.network;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0010\b\n\u0002\b\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0003", d2 = {"LOCAL_ERROR_CODE_JSON_SYNTAX", "", "LOCAL_ERROR_CODE_UNDEFINED", "base_release"}, k = 2, mv = {1, 1, 16})
public final class ApiResponseKt {
    public static final int LOCAL_ERROR_CODE_JSON_SYNTAX = -2;
    public static final int LOCAL_ERROR_CODE_UNDEFINED = -1;
}
