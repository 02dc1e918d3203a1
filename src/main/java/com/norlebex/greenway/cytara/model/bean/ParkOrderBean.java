/*
 * Holds one parking order as public fields with plain getters and setters and no logic of its own.
 */
package com.norlebex.greenway.cytara.model.bean;

import java.io.Serializable;

public class ParkOrderBean implements Serializable {
    public String carOwnerName;
    public String carOwnerPhone;
    public String carParkId;
    public String carPlate;
    /**
     * An int rather than a boolean. No code in this class maps its values to success or failure,
     * so callers must agree on the meaning.
     */
    public int isSuccess;
    public String orderNo;
    /**
     * A float, unlike the int amounts in OrderBean, so no division by 100 or formatting is done
     * here.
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
