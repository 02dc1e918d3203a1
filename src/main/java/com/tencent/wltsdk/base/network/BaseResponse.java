package com.tencent.wltsdk.base.network;

/**
 * Envelope fields that every answer of the app's server carries: ret is 0 on success; otherwise
 * errorcode and msg say what went wrong (see ApiResponse.create). Kept in Java so that Kotlin
 * callers read the fields as platform types, as they were written to.
 */
public class BaseResponse {
    private Integer ret;
    private Integer errorcode;
    private String msg;

    public Integer getRet() {
        return ret;
    }

    public void setRet(Integer ret) {
        this.ret = ret;
    }

    public Integer getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(Integer errorcode) {
        this.errorcode = errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
