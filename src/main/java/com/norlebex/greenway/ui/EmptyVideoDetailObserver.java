/*
 * A stateless observer of video-detail responses that ignores every value it receives; the single
 * INSTANCE can serve any caller that needs an observer but not the result.
 */
package com.norlebex.greenway.ui;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.norlebex.greenway.network.model.VideoListDetailResponse;

public final class EmptyVideoDetailObserver<T> implements Observer<ApiResponse<VideoListDetailResponse>> {
    public static final EmptyVideoDetailObserver INSTANCE = new EmptyVideoDetailObserver<>();

    @Override
    public final void onChanged(ApiResponse<VideoListDetailResponse> apiResponse) {
    }

    public EmptyVideoDetailObserver() {
        super();
    }
}
