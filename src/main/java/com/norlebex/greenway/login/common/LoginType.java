package com.norlebex.greenway.login.common;

/**
 * How the user signed in; value() is the number the server and MobileBindActivity use.
 */
public enum LoginType {
    MOBILE(0), WEIXIN(1), QQ(2);

    private final int value;

    LoginType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
