package com.tencent.wltsdk.base.network;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/tencent/wltsdk/base/network/ApiNotNetworkResponse;", "T", "Lcom/tencent/wltsdk/base/network/BaseResponse;", "Lcom/tencent/wltsdk/base/network/ApiResponse;", "()V", "base_release"}, k = 1, mv = {1, 1, 16})
public final class ApiNotNetworkResponse<T extends BaseResponse> extends ApiResponse<T> {
    public ApiNotNetworkResponse() {
        super(null);
    }
}
