/*
 * Describes one car park together with its list of ChargeRule entries, as a mutable Serializable
 * bean whose public fields are mirrored by plain getters and setters. Unlike CarParkDetail and
 * CarParkSummary, it keeps latitude and longitude as Strings and adds a free-text desc. It has no
 * tags, VIP counts or book counts.
 */
package app.pricing;

import java.io.Serializable;
import java.util.List;

public class CarParkInfo implements Serializable {

    public String id;
    public String address;

    public String carParkCode;
    public String carParkName;



    public double distance;
    public int chargeSpaces;
    public int chargeRsidue;

    /**
     * Coordinates are stored as text; Double.parseDouble on them throws NumberFormatException for
     * non-numeric text and NullPointerException while they are unset.
     */
    public String parkLat;
    public String parkLng;

    public int tempSpaces;

    public int tempResidue;

    /**
     * Serializing an instance writes this list too, so the List implementation and every
     * ChargeRule in it, down through its nested objects, must be serializable; a null list is
     * simply written as null.
     */
    public List<ChargeRule> tempRule;
    public String tempRuleDesc;
    public String desc;
    public String image;

    public String getAddress () {
        return address;
    }

    public String getCarParkCode () {
        return carParkCode;
    }


    public String getCarParkName () {
        return carParkName;
    }

    public int getChargeRsidue () {
        return chargeRsidue;
    }

    public int getChargeSpaces () {
        return chargeSpaces;
    }


    public String getDesc () {
        return desc;
    }

    public double getDistance () {
        return distance;
    }

    public String getId () {
        return id;
    }

    public String getImage () {
        return image;
    }


    public String getParkLat () {
        return parkLat;
    }

    public String getParkLng () {
        return parkLng;
    }

    public int getTempResidue () {
        return tempResidue;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list are
     * seen by this object and by anyone else holding it.
     */
    public List<ChargeRule> getTempRule () {
        return tempRule;
    }

    public String getTempRuleDesc () {
        return tempRuleDesc;
    }

    public int getTempSpaces () {
        return tempSpaces;
    }

    public void setAddress (String address) {
        this.address = address;
    }

    public void setCarParkCode (String carParkCode) {
        this.carParkCode = carParkCode;
    }


    public void setCarParkName (String carParkName) {
        this.carParkName = carParkName;
    }

    public void setChargeRsidue (int chargeRsidue) {
        this.chargeRsidue = chargeRsidue;
    }

    public void setChargeSpaces (int chargeSpaces) {
        this.chargeSpaces = chargeSpaces;
    }



    public void setDesc (String desc) {
        this.desc = desc;
    }

    public void setDistance (double distance) {
        this.distance = distance;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setImage (String image) {
        this.image = image;
    }


    public void setParkLat (String parkLat) {
        this.parkLat = parkLat;
    }

    public void setParkLng (String parkLng) {
        this.parkLng = parkLng;
    }

    public void setTempResidue (int tempResidue) {
        this.tempResidue = tempResidue;
    }


    public void setTempRule (List<ChargeRule> tempRule) {
        this.tempRule = tempRule;
    }

    public void setTempRuleDesc (String tempRuleDesc) {
        this.tempRuleDesc = tempRuleDesc;
    }

    public void setTempSpaces (int tempSpaces) {
        this.tempSpaces = tempSpaces;
    }


}
