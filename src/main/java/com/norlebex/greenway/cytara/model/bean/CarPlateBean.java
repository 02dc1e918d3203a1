/*
 * Holds a single latitude and longitude pair as public doubles with getters and setters; both read
 * 0.0 until set.
 */
package com.norlebex.greenway.cytara.model.bean;

import java.io.Serializable;

public class CarPlateBean implements Serializable {
    public double spaceLat;
    public double spaceLng;

    public double getSpaceLat() {
        return spaceLat;
    }

    public double getSpaceLng() {
        return spaceLng;
    }

    public void setSpaceLat(double spaceLat) {
        this.spaceLat = spaceLat;
    }

    public void setSpaceLng(double spaceLng) {
        this.spaceLng = spaceLng;
    }
}
