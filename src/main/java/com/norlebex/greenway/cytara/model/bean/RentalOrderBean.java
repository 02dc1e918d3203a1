/*
 * Holds one rental order as public fields with plain getters and setters. Its fields and types
 * match ParkOrderBean one for one, but the two classes share no type, so neither can stand in for
 * the other.
 */
package com.norlebex.greenway.cytara.model.bean;

import java.io.Serializable;

public class RentalOrderBean implements Serializable {   //日月租下单bean
    public String carOwnerName;
    public String carOwnerPhone;
    public String carParkId;
    public String carPlate;
    /**
     * An int whose values this class never interprets; it reads 0 until set.
     */
    public int isSuccess;
    public String orderNo;
    /**
     * A float amount stored as given, with no scaling or formatting.
     */
    public float payMoney;

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public String getCarOwnerPhone() {
        return carOwnerPhone;
    }

    public String getCarParkId() {
        return carParkId;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public void setCarOwnerPhone(String carOwnerPhone) {
        this.carOwnerPhone = carOwnerPhone;
    }

    public void setCarParkId(String carParkId) {
        this.carParkId = carParkId;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }
}
