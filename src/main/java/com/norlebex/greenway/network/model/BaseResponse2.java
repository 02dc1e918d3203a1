package com.norlebex.greenway.network.model;

import com.tencent.wltsdk.base.network.BaseResponse;

/**
 * The newer services' envelope: the BaseResponse fields, a code (0 on success) and the payload,
 * which may be null. Kept in Java so that Kotlin callers read data as a platform type.
 */
public class BaseResponse2<T> extends BaseResponse {
    private Integer code;
    private T data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
