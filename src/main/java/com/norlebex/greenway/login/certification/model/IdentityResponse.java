package com.norlebex.greenway.login.certification.model;

import com.tencent.wltsdk.base.network.BaseResponse;

/**
 * The server's answer with the certified identity of the user; data may be null.
 */
public class IdentityResponse extends BaseResponse {
    public Identity data;

    public Identity getData() {
        return data;
    }
}
