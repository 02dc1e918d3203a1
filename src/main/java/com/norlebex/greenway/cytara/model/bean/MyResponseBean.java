package com.norlebex.greenway.cytara.model.bean;

import com.tencent.wltsdk.base.network.BaseResponse;

/**
 * The server's envelope around one payload: the BaseResponse fields plus data, which may be
 * null (on errors, or when there is nothing to return).
 */
public class MyResponseBean<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
