/*
 * Serializable bind state per platform, held as ints for WeChat and QQ and read from User's
 * bind_account field.
 */
package com.norlebex.greenway.login.model;

import java.io.Serializable;

/**
 * bind_account          绑定状态表
 */

public class BindStatus implements Serializable {

    public int wx; //微信
    public int qq; //QQ

    public int getQq() {
        return qq;
    }

    public int getWx() {
        return wx;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public void setWx(int wx) {
        this.wx = wx;
    }
}
