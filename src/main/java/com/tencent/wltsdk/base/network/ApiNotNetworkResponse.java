package com.tencent.wltsdk.base.network;


public final class ApiNotNetworkResponse<T extends BaseResponse> extends ApiResponse<T> {
    public ApiNotNetworkResponse() {
        super(null);
    }
}
