/*
 * Serializable user profile, decoded from server JSON and stored by PreferenceUtil, with cookies,
 * bind state, profile text fields and login type. Most string getters pass their field through
 * LoginUtil.getNonNullString, while getCookie joins the cookie list into one header-style string.
 * The login type is converted by LoginTypeAdapter, and the authentication flag is held as the int
 * one_card_status.
 */
package com.norlebex.greenway.login.model;

import com.google.gson.annotations.JsonAdapter;
import com.norlebex.greenway.login.LoginUtil;
import com.norlebex.greenway.login.common.LoginType;
import com.norlebex.greenway.login.common.LoginTypeAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */

public class User implements Serializable {

    /**
     * Gson maps JSON keys to these field names, such as bind_account and head_img_url, so renaming
     * a field stops it being filled from server or stored data.
     */
    public BindStatus bind_account;
    public List<UserCookie> cookie;
    public String url;
    public String userInfo;
    public String uid;
    public String name;
    public String nickName;
    public String city;
    public String gender;
    public String head_img_url;
    /**
     * 1 means authenticated, and any other value reads as not authenticated through
     * isAuthenticated.
     */
    public int one_card_status;
    public String mobile;

    // 是否有最新消息
    public boolean isNewMessage = false;

    /**
     * 登录方式
     */
    @JsonAdapter(LoginTypeAdapter.class)
    public LoginType loginType;

    public String getCity() {
        return LoginUtil.getNonNullString(city);
    }

    public String getGender() {
        return LoginUtil.getNonNullString(gender);
    }

    public String getHead_img_url() {
        return LoginUtil.getNonNullString(head_img_url);
    }

    public String getMobile() {
        return LoginUtil.getNonNullString(mobile);
    }

    public String getName() {
        return LoginUtil.getNonNullString(name);
    }

    public boolean isNewMessage() {
        return isNewMessage;
    }

    public void setNewMessage(boolean newMessage) {
        isNewMessage = newMessage;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return LoginUtil.getNonNullString(uid);
    }

    public BindStatus getBind_account() {
        return bind_account;
    }

    public void setBind_account(BindStatus bind_account) {
        this.bind_account = bind_account;
    }

    /**
     * Appends each UserCookie's toString, so cookies a=1 and b=2 give "a=1; b=2; ". A null list
     * gives an empty string, and an entry with an empty key adds nothing.
     */
    public String getCookie() {
        StringBuilder cookieStr = new StringBuilder("");
        if (cookie != null) {
            for (int i = 0; i < cookie.size(); i++) {
                cookieStr.append(cookie.get(i).toString());
            }
        }
        return cookieStr.toString();
    }

    public void setCookie(List<UserCookie> cookie) {
        this.cookie = cookie;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return LoginUtil.getNonNullString(this.url);
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserInfo() {
        return LoginUtil.getNonNullString(this.userInfo);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return LoginUtil.getNonNullString(nickName);
    }

    public boolean isAuthenticated() {
        return one_card_status == 1;
    }

    /**
     * Writes only 1 or 0, so any other value the server sent is lost once this is called.
     */
    public void setAuthenticated(boolean authenticated) {
        one_card_status = authenticated ? 1 : 0;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
