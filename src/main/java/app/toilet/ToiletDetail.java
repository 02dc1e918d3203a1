/*
 * A serializable data holder for one toilet's detail: address, description, image, coordinates,
 * name, number and per-category stall totals and surplus counts, each a public field with a plain
 * getter and setter. It carries the same counts as ToiletInfo but has no toilet id, distance,
 * scenic id or current value, and adds userIsComplaint.
 */
package app.toilet;

import java.io.Serializable;

public class ToiletDetail implements Serializable
{
	public String address;
	public String describe;
	public int disabledCount;
	public int disabledSurplusCount;
	public int femaleCount;
	public int femaleSurplusCount;
	/**
	 * hasDisabled and hasThird are ints rather than booleans, and no value range is enforced here,
	 * so readers decide how non-zero values are treated.
	 */
	public int hasDisabled;
	public int hasThird;
	public String image;
	/**
	 * Coordinates are kept as strings, so they must be parsed before any distance or map
	 * arithmetic; a null or malformed value surfaces only at that point.
	 */
	public String latitude;
	public String longitude;
	public int maleCount;
	public int maleSurplusCount;
	/**
	 * smart is an int flag like hasDisabled, not a boolean.
	 */
	public int smart;
	public int thirdCount;
	public int thirdSurplusCount;
	public String toiletName;
	public String toiletNum;
	/**
	 * userIsComplaint is likewise an int with no enforced range.
	 */
	public int userIsComplaint;

	public String getAddress() { return this.address; }

	public String getDescribe() { return this.describe; }

	public int getDisabledCount() { return this.disabledCount; }

	public int getDisabledSurplusCount() { return this.disabledSurplusCount; }

	public int getFemaleCount() { return this.femaleCount; }

	public int getFemaleSurplusCount() { return this.femaleSurplusCount; }

	public int getHasDisabled() { return this.hasDisabled; }

	public int getHasThird() { return this.hasThird; }

	public String getImage() { return this.image; }

	public String getLatitude() { return this.latitude; }

	public String getLongitude() { return this.longitude; }

	public int getMaleCount() { return this.maleCount; }

	public int getMaleSurplusCount() { return this.maleSurplusCount; }

	public int getSmart() { return this.smart; }

	public int getThirdCount() { return this.thirdCount; }

	public int getThirdSurplusCount() { return this.thirdSurplusCount; }

	public String getToiletName() { return this.toiletName; }

	public String getToiletNum() { return this.toiletNum; }

	public int getUserIsComplaint() { return this.userIsComplaint; }

	/**
	 * Setters assign without checks, so a surplus count larger than its total, or a negative
	 * count, is stored as given.
	 */
	public void setAddress(String address) { this.address = address; }

	public void setDescribe(String describe) { this.describe = describe; }

	public void setDisabledCount(int disabledCount) { this.disabledCount = disabledCount; }

	public void setDisabledSurplusCount(int disabledSurplusCount) { this.disabledSurplusCount = disabledSurplusCount; }

	public void setFemaleCount(int femaleCount) { this.femaleCount = femaleCount; }

	public void setFemaleSurplusCount(int femaleSurplusCount) { this.femaleSurplusCount = femaleSurplusCount; }

	public void setHasDisabled(int hasDisabled) { this.hasDisabled = hasDisabled; }

	public void setHasThird(int hasThird) { this.hasThird = hasThird; }

	public void setImage(String image) { this.image = image; }

	public void setLatitude(String latitude) { this.latitude = latitude; }

	public void setLongitude(String longitude) { this.longitude = longitude; }

	public void setMaleCount(int maleCount) { this.maleCount = maleCount; }

	public void setMaleSurplusCount(int maleSurplusCount) { this.maleSurplusCount = maleSurplusCount; }

	public void setSmart(int smart) { this.smart = smart; }

	public void setThirdCount(int thirdCount) { this.thirdCount = thirdCount; }

	public void setThirdSurplusCount(int thirdSurplusCount) { this.thirdSurplusCount = thirdSurplusCount; }

	public void setToiletName(String toiletName) { this.toiletName = toiletName; }

	public void setToiletNum(String toiletNum) { this.toiletNum = toiletNum; }

	public void setUserIsComplaint(int userIsComplaint) { this.userIsComplaint = userIsComplaint; }
}
