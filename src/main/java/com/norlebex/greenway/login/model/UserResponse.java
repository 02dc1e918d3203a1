/*
 * Server reply that wraps a User in data, with helpers that compare the inherited error code
 * against LoginConstants.
 */
package com.norlebex.greenway.login.model;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.norlebex.greenway.login.common.LoginConstants;

public class UserResponse extends BaseResponse {
    public User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }

    /**
     * True only for code 20001. LOGIN_NET_UN_LOGIN has no helper here.
     */
    public boolean isUnRegister() {
        return getErrorcode() == LoginConstants.LOGIN_NET_UN_REGISTER;
    }

    public boolean isLowCreditRating() {
        return getErrorcode() == LoginConstants.LOGIN_NET_LOW_CREDIT_RATING;
    }

}
