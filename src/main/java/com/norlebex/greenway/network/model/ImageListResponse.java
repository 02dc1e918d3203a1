/*
 * Wraps an optional ImageListData payload in an immutable response that extends BaseResponse; data
 * is final and may be null, so callers must check getData().
 */
package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ImageListResponse extends BaseResponse {
    @Nullable
    public final ImageListData data;

    public ImageListResponse(@Nullable ImageListData data) {
        this.data = data;
    }

    @Nullable
    public final ImageListData getData() {
        return this.data;
    }
}
