/*
 * Holds two int values, actualMoney and code, with plain accessors and no logic; both read 0 until
 * set.
 */
package com.norlebex.greenway.cytara.model.bean;

import java.io.Serializable;

public class OrderCalcParkFeeBean implements Serializable {
    public int actualMoney;

    public int code;

    public int getActualMoney() {
        return actualMoney;
    }

    public int getCode() {
        return code;
    }

    public void setActualMoney(int actualMoney) {
        this.actualMoney = actualMoney;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
