/*
 * Holds the full set of values describing one car park as a mutable bean: name, code, address,
 * distance, numeric coordinates, image, tags, a rule description and paired spaces/residue counts
 * for temp, charge and VIP, plus two book counts. Each value lives in a public field that its
 * getter and setter read and write directly, so callers may use either route, and neither route
 * checks its input. Every field is a String or a primitive, so Java serialization of an instance
 * needs nothing from other classes.
 */
package app.pricing;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes instances serialized before the change unreadable.
 */
public class CarParkDetail implements Serializable {

    public String getAddress () {
        return address;
    }

    public int getBookCharges () {
        return bookCharges;
    }

    public int getBookCommons () {
        return bookCommons;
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

    public double getDistance () {
        return distance;
    }

    public String getId () {
        return id;
    }

    public String getImage () {
        return image;
    }

    public double getParkLat () {
        return parkLat;
    }

    public double getParkLng () {
        return parkLng;
    }

    public String getResource_id () {
        return resource_id;
    }

    public String getTags () {
        return tags;
    }

    public int getTempResidue () {
        return tempResidue;
    }

    public String getTempRuleDesc () {
        return tempRuleDesc;
    }

    public int getTempSpaces () {
        return tempSpaces;
    }

    public int getVipResidue () {
        return vipResidue;
    }

    public int getVipSpaces () {
        return vipSpaces;
    }

    public void setAddress (String address) {
        this.address = address;
    }

    public void setBookCharges (int bookCharges) {
        this.bookCharges = bookCharges;
    }

    public void setBookCommons (int bookCommons) {
        this.bookCommons = bookCommons;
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

    public void setDistance (double distance) {
        this.distance = distance;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setImage (String image) {
        this.image = image;
    }

    public void setParkLat (double parkLat) {
        this.parkLat = parkLat;
    }

    public void setParkLng (double parkLng) {
        this.parkLng = parkLng;
    }

    public void setResource_id (String resource_id) {
        this.resource_id = resource_id;
    }

    public void setTags (String tags) {
        this.tags = tags;
    }

    public void setTempResidue (int tempResidue) {
        this.tempResidue = tempResidue;
    }

    public void setTempRuleDesc (String tempRuleDesc) {
        this.tempRuleDesc = tempRuleDesc;
    }

    public void setTempSpaces (int tempSpaces) {
        this.tempSpaces = tempSpaces;
    }

    public void setVipResidue (int vipResidue) {
        this.vipResidue = vipResidue;
    }

    public void setVipSpaces (int vipSpaces) {
        this.vipSpaces = vipSpaces;
    }



    /**
     * String fields start as null and no setter replaces null with a default, so readers must
     * allow for null.
     */
    public String tags;
    public String id;
    public String carParkName;
    public String carParkCode;
    public String address;
    /**
     * Primitive fields start at 0 or 0.0, so a zero read back cannot be told apart from a value
     * that was never set.
     */
    public double distance;
    public int tempResidue;
    public String tempRuleDesc;
    public int chargeSpaces;
    public int chargeRsidue;
    public int vipSpaces;
    public int vipResidue;
    public int bookCommons;
    public int bookCharges;
    /**
     * parkLng and parkLat are doubles here, whereas CarParkInfo stores the same-named coordinates
     * as Strings, so copying between the two classes needs a parse or a format step.
     */
    public double parkLng;
    public double parkLat;
    public String image;

    public String resource_id;

    public int tempSpaces;

}
