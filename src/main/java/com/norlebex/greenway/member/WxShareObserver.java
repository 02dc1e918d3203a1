/*
 * Provides one shared Observer for the share-report live data, letting MallActivity observe each
 * report call without creating a new observer every time.
 */
package com.norlebex.greenway.member;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.norlebex.greenway.network.model.BaseResponse2;

// The result of the share report is ignored.
public final class WxShareObserver<T> implements Observer<ApiResponse<BaseResponse2<Object>>> {
    public static final WxShareObserver INSTANCE = new WxShareObserver<>();

    public WxShareObserver() {
    }

    @Override
    public final void onChanged(ApiResponse<BaseResponse2<Object>> apiResponse) {
    }
}
