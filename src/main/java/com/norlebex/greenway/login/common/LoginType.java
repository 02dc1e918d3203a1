package com.norlebex.greenway.login.common;

/**
 * The third-party account a login went through; value() is the number the server and
 * MobileBindActivity use. A phone login has no LoginType.
 */
public enum LoginType {
    WEIXIN(1), QQ(2);

    private final int value;

    LoginType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
