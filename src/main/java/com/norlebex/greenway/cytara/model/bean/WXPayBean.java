/*
 * Plain holder that Gson fills from the server's JSON; each getter returns its field unchanged,
 * and any field the server leaves out stays null.
 */
package com.norlebex.greenway.cytara.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What the WeChat SDK needs to pay a parking order: the signed prepay order fields.
 */
public final class WXPayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * "package" is a Java keyword, so the JSON key of that name is bound to this field instead.
     */
    @SerializedName("package")
    public String packages;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackages() {
        return packages;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
