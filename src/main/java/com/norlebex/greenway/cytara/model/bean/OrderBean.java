/*
 * Holds one order's details as public fields with getters and setters. The two amount fields are
 * ints, and getOrderMoneyFormat and getPayMoneyFormat turn them into text by dividing by 100 and
 * keeping two decimals. No other method derives or checks a value.
 */
package com.norlebex.greenway.cytara.model.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {

    public String address;
    public String carPlate;

    public String endTime;
    public String feeRule;
    public String inTime;
    /**
     * An int with no fraction; the format method below treats it as hundredths.
     */
    public int orderMoney;
    public String orderSn;
    public int orderStatus;
    public int payId;
    public int payMoney;
    public int payStatus;

    public String getAddress() {
        return address;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFeeRule() {
        return feeRule;
    }

    public String getInTime() {
        return inTime;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    /**
     * Converts to float before dividing so the fraction is kept. For orderMoney 1234 the text is
     * "12.34", and 5 gives "0.05". String.format uses the default locale, so the decimal separator
     * follows it.
     */
    public String getOrderMoneyFormat() {
        float f = orderMoney * 1.0f / 100;
        return String.format("%.2f", f);
    }


    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayId() {
        return payId;
    }

    public int getPayMoney() {
        return payMoney;
    }

    /**
     * Same conversion as getOrderMoneyFormat, applied to payMoney; a negative value such as -250
     * gives "-2.50".
     */
    public String getPayMoneyFormat() {
        float f = payMoney * 1.0f / 100;
        return String.format("%.2f", f);
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFeeRule(String feeRule) {
        this.feeRule = feeRule;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setOrderMoney(int orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
