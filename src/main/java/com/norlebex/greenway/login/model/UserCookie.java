/*
 * One cookie key and value, whose toString renders them as a segment of a cookie header.
 */
package com.norlebex.greenway.login.model;

import com.norlebex.greenway.login.LoginUtil;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

/**
 * CookieObject
 */

public class UserCookie implements Serializable {

    public String key;//key
    public String value;//值


    public String getKey() {
        return LoginUtil.getNonNullString(key);
    }

    public String getValue() {
        return LoginUtil.getNonNullString(value);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @NotNull
    @Override
    public String toString() {
        // A null or empty key renders nothing. Otherwise it gives key=value followed by "; ", so
        // sid=abc gives "sid=abc; ", and a null value prints as null.
        if (!LoginUtil.isNullOrEmpty(key)) {
            return key + "=" + value + "; ";
        } else {
            return "";
        }
    }
}
