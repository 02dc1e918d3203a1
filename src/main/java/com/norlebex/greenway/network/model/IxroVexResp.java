/*
 * Response that extends BaseResponse and carries a mutable IxroVexData payload, which stays null
 * until set or parsed.
 */
package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public class IxroVexResp extends BaseResponse {
    public IxroVexData data;

    public IxroVexData getData() {
        return data;
    }

    public void setData(IxroVexData data) {
        this.data = data;
    }

}
