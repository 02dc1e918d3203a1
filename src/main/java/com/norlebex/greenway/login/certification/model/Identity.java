package com.norlebex.greenway.login.certification.model;

import android.text.TextUtils;

import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.Serializable;

/**
 * An identity card as scanned (front: name, sex, nation, birth, address, number; back: issuing
 * authority and validity) or as the server keeps it.
 */
public class Identity implements Serializable {

    /**
     * identity_type of a mainland resident identity card.
     */
    public static final String TYPE_ID_CARD = "1";

    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String identity_num;
    public String identity_type = TYPE_ID_CARD;
    public String valid_date;
    public String authority;

    public void initFront(EXIDCardResult result) {
        if (result == null) {
            return;
        }
        name = result.name;
        sex = result.sex;
        nation = result.nation;
        birth = result.birth;
        address = result.address;
        identity_num = result.cardNum;
    }

    public void initBack(EXIDCardResult result) {
        if (result == null) {
            return;
        }
        authority = result.office;
        valid_date = result.validDate;
    }

    public boolean hasFront() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(identity_num);
    }

    public boolean hasBack() {
        return !TextUtils.isEmpty(valid_date);
    }

    /**
     * A name and a card number make a usable identity.
     */
    public boolean isValid() {
        return hasFront();
    }

    public String getName() {
        return name;
    }

    /**
     * The card number.
     */
    public String getId() {
        return identity_num;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirth() {
        return birth;
    }

    public String getAddress() {
        return address;
    }

    public String getIdentity_num() {
        return identity_num;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public String getValid_date() {
        return valid_date;
    }

    public String getAuthority() {
        return authority;
    }
}
