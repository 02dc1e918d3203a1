/*
 * Builds a payment result from an OrderBean by copying its fields in the constructor. It offers
 * the same two-decimal amount formatting as OrderBean and maps payId to a payment-channel label
 * through payChannel. payerSide is the one field the constructor does not fill; it stays null
 * until setPayerSide is called. There is no no-argument constructor, so every instance starts from
 * an OrderBean.
 */
package com.norlebex.greenway.cytara.model.bean;

import java.io.Serializable;

public class PayResultBean implements Serializable {

    public String address;
    public String carPlate;

    public String endTime;
    public String feeRule;

    public String payerSide;
    public String inTime;
    public int orderMoney;
    public String orderSn;
    public int orderStatus;
    /**
     * Read by payChannel to pick the label.
     */
    public int payId;
    public int payMoney;
    public int payStatus;

    /**
     * Reads each value through the OrderBean getters, so a null orderBean throws
     * NullPointerException on the first line, before any field is set. The String fields end up
     * referring to the same String objects as the order.
     */
    public PayResultBean(OrderBean orderBean) {
        this.address = orderBean.getAddress();
        this.carPlate = orderBean.getCarPlate();

        this.endTime = orderBean.getEndTime();
        this.feeRule = orderBean.getFeeRule();
        this.inTime = orderBean.getInTime();
        this.orderMoney = orderBean.getOrderMoney();
        this.orderSn = orderBean.getOrderSn();
        this.orderStatus = orderBean.getOrderStatus();
        this.payId = orderBean.getPayId();
        this.payMoney = orderBean.getPayMoney();
        this.orderMoney = orderBean.getOrderMoney();
        this.payStatus = orderBean.getPayStatus();
    }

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
     * Divides orderMoney by 100 as a float and prints two decimals; for example, 1999 becomes
     * "19.99".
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
     * Same conversion for payMoney; 0 gives "0.00".
     */
    public String getPayMoneyFormat() {
        float f = payMoney * 1.0f / 100;
        return String.format("%.2f", f);
    }

    public int getPayStatus() {
        return payStatus;
    }

    /**
     * Returns a Chinese label for payId: 1 is WeChat Pay, 2 is Alipay and 3 is cash payment. Any
     * other value, including the default 0, gives the empty string rather than null.
     */
    public String payChannel() {
        String result;
        switch (payId) {
            case 1:
                result = "微信支付";
                break;
            case 2:
                result = "支付宝支付";
                break;
            case 3:
                result = "现金支付";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    public String getPayerSide() {
        return payerSide;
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

    public void setPayerSide(String payerSide) {
        this.payerSide = payerSide;
    }
}
