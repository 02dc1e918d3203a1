/*
 * Carries one car park entry as public fields with plain getters and setters and no logic. The
 * fields are text identifiers and an address, a distance, a latitude and longitude pair, and
 * several integer counts grouped by prefix. Nothing in the class checks or links values, so
 * reading a field directly or through its getter gives the same result.
 */
package com.norlebex.greenway.cytara.model.bean;

import java.io.Serializable;

public class CarParkListBean implements Serializable {
    public String address;
    /**
     * Each int count defaults to 0 when unset, so a missing value reads the same as an actual
     * zero.
     */
    public int bookCharges;
    public int bookCommons;
    public String carParkCode;
    public String carParkName;
    /**
     * No code relates a residue count to its spaces count, so nothing keeps, for example,
     * chargeRsidue at or below chargeSpaces.
     */
    public int chargeRsidue;
    public int chargeSpaces;
    /**
     * Stored as given; no unit or rounding is applied anywhere in this class.
     */
    public double distance;
    public String id;
    /**
     * Latitude and longitude default to 0.0 when never set, so an unset position cannot be told
     * apart from the point 0,0.
     */
    public double parkLat;
    public double parkLng;
    /**
     * Uses an underscore name, and its accessors keep it as getResource_id and setResource_id.
     */
    public String resource_id;
    public int tempResidue;
    public int tempSpaces;
    public int vipResidue;
    public int vipSpaces;

    public String getAddress() {
        return address;
    }

    public int getBookCharges() {
        return bookCharges;
    }

    public int getBookCommons() {
        return bookCommons;
    }

    public String getCarParkCode() {
        return carParkCode;
    }

    public String getCarParkName() {
        return carParkName;
    }

    public int getChargeRsidue() {
        return chargeRsidue;
    }

    public int getChargeSpaces() {
        return chargeSpaces;
    }

    public double getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public double getParkLat() {
        return parkLat;
    }

    public double getParkLng() {
        return parkLng;
    }

    public String getResource_id() {
        return resource_id;
    }

    public int getTempResidue() {
        return tempResidue;
    }

    public int getTempSpaces() {
        return tempSpaces;
    }

    public int getVipResidue() {
        return vipResidue;
    }

    public int getVipSpaces() {
        return vipSpaces;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBookCharges(int bookCharges) {
        this.bookCharges = bookCharges;
    }

    public void setBookCommons(int bookCommons) {
        this.bookCommons = bookCommons;
    }

    public void setCarParkCode(String carParkCode) {
        this.carParkCode = carParkCode;
    }

    public void setCarParkName(String carParkName) {
        this.carParkName = carParkName;
    }

    public void setChargeRsidue(int chargeRsidue) {
        this.chargeRsidue = chargeRsidue;
    }

    public void setChargeSpaces(int chargeSpaces) {
        this.chargeSpaces = chargeSpaces;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParkLat(double parkLat) {
        this.parkLat = parkLat;
    }

    public void setParkLng(double parkLng) {
        this.parkLng = parkLng;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setTempResidue(int tempResidue) {
        this.tempResidue = tempResidue;
    }

    public void setTempSpaces(int tempSpaces) {
        this.tempSpaces = tempSpaces;
    }

    public void setVipResidue(int vipResidue) {
        this.vipResidue = vipResidue;
    }

    public void setVipSpaces(int vipSpaces) {
        this.vipSpaces = vipSpaces;
    }
}
