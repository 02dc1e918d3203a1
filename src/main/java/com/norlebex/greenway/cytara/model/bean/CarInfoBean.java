/*
 * Holds one vehicle record as seven public String fields with matching getters and setters. It is
 * filled either through the no-argument constructor plus setters, or all at once through the
 * seven-argument constructor. isEnergy is the only method that interprets a value.
 */
package com.norlebex.greenway.cytara.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Marks the class for the Android code shrinker to keep rather than strip or rename it.
 */
@Keep
public class CarInfoBean implements Serializable {

    public String carOwnerName;
    public String carOwnerPhone;
    public String carPlate;
    public String carType;
    public String createAt;
    public String id;
    public String modifyAt;

    /**
     * True only when carType is exactly the string "1". A null carType gives false, because the
     * constant is the receiver of equals. Any other text, such as "01" or " 1", also gives false.
     */
    public boolean isEnergy() {
        return "1".equals(carType);
    }

    public CarInfoBean() {
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public String getCarOwnerPhone() {
        return carOwnerPhone;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public String getCarType() {
        return carType;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getId() {
        return id;
    }

    public String getModifyAt() {
        return modifyAt;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public void setCarOwnerPhone(String carOwnerPhone) {
        this.carOwnerPhone = carOwnerPhone;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifyAt(String modifyAt) {
        this.modifyAt = modifyAt;
    }

    public CarInfoBean(String carOwnerName, String carOwnerPhone, String carPlate, String carType, String createAt, String id, String modifyAt) {
        this.carOwnerName = carOwnerName;
        this.carOwnerPhone = carOwnerPhone;
        this.carPlate = carPlate;
        this.carType = carType;
        this.createAt = createAt;
        this.id = id;
        this.modifyAt = modifyAt;
    }
}
