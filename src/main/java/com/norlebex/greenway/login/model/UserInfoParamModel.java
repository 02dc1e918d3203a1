/*
 * Holds profile fields: account id, gender, city, avatar URL, nick and province. Each getter
 * passes its field through LoginUtil.getNonNullString, while the setters store values as given,
 * null included. Nothing else is computed here, so the fields can be read directly, but then they
 * may be null where the getters would not return null.
 */
package com.norlebex.greenway.login.model;

import com.norlebex.greenway.login.LoginUtil;

/**
 * 用户信息
 */

public class UserInfoParamModel {


    public String account_id;//用户ID
    public String gender;//性别
    public String city;
    public String head_img_url;//头像地址
    public String nick; //昵称
    public String province;//省

    public String getAccount_id() {
        return LoginUtil.getNonNullString(account_id);
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    /**
     * The parameter is named nickName, but it sets the nick field, which getNick reads.
     */
    public void setNick(String nickName) {
        this.nick = nickName;
    }

    public String getNick() {
        return LoginUtil.getNonNullString(nick);
    }

    public String getCity() {
        return LoginUtil.getNonNullString(city);
    }

    public String getGender() {
        return LoginUtil.getNonNullString(gender);
    }

    public String getHead_img_url() {
        return LoginUtil.getNonNullString(head_img_url);
    }

    public String getProvince() {
        return LoginUtil.getNonNullString(province);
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

    public void setProvince(String province) {
        this.province = province;
    }

}
