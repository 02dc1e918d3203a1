package com.tencent.wltsdk.base.network;


public final class ApiResponseKt {
    public static final int LOCAL_ERROR_CODE_JSON_SYNTAX = -2;
    public static final int LOCAL_ERROR_CODE_UNDEFINED = -1;
}
