/*
 * Carries one toilet search result (address, description, coordinates, identifiers, per-category
 * counts and int flags) and lets it travel between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the same twenty fields in one fixed order, seven strings
 * and thirteen ints interleaved. CREATOR calls that constructor to rebuild an instance. Getters
 * and setters read and write the public fields directly, with no null handling or validation.
 */
package com.norlebex.greenway.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ToiletSearchDetail implements Parcelable {
    public String address;
    public String describe;
    /**
     * Each count below is paired with a matching surplus count. The class never compares the two,
     * so nothing keeps a surplus within its count or above zero.
     */
    public int disabledCount;
    public int disabledSurplusCount;
    public int femaleCount;
    public int femaleSurplusCount;
    /**
     * Flags are kept as plain ints, not booleans, and any int value is accepted.
     */
    public int hasDisabled;
    public int hasThird;
    /**
     * Coordinates stay strings here. They are never parsed, so a malformed value passes through
     * unchanged.
     */
    public String latitude;
    public String longitude;
    public int maleCount;
    public int maleSurplusCount;
    public int smart;
    public int thirdCount;
    public int thirdSurplusCount;
    public String toiletId;
    public String toiletName;
    public String toiletNum;
    public int userIsComment;
    public int userIsComplaint;

    /**
     * A Parcel stores no field names, so position is the only link to writeToParcel. Each read
     * must match the write at the same index in both type and order. One misplaced readInt shifts
     * every later field.
     */
    public ToiletSearchDetail(Parcel in) {
        this.address = in.readString();
        this.describe = in.readString();
        this.disabledCount = in.readInt();
        this.disabledSurplusCount = in.readInt();
        this.femaleCount = in.readInt();
        this.femaleSurplusCount = in.readInt();
        this.hasDisabled = in.readInt();
        this.hasThird = in.readInt();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.maleCount = in.readInt();
        this.maleSurplusCount = in.readInt();
        this.smart = in.readInt();
        this.thirdCount = in.readInt();
        this.thirdSurplusCount = in.readInt();
        this.toiletId = in.readString();
        this.toiletName = in.readString();
        this.toiletNum = in.readString();
        this.userIsComment = in.readInt();
        this.userIsComplaint = in.readInt();
    }

    /**
     * Unlike SceneDetail, these getters return null fields as they are, so callers must handle
     * null strings themselves.
     */
    public String getAddress() {
        return this.address;
    }

    public String getDescribe() {
        return this.describe;
    }

    public int getDisabledCount() {
        return this.disabledCount;
    }

    public int getDisabledSurplusCount() {
        return this.disabledSurplusCount;
    }

    public int getFemaleCount() {
        return this.femaleCount;
    }

    public int getFemaleSurplusCount() {
        return this.femaleSurplusCount;
    }

    public int getHasDisabled() {
        return this.hasDisabled;
    }

    public int getHasThird() {
        return this.hasThird;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public int getMaleCount() {
        return this.maleCount;
    }

    public int getMaleSurplusCount() {
        return this.maleSurplusCount;
    }

    public int getSmart() {
        return this.smart;
    }

    public int getThirdCount() {
        return this.thirdCount;
    }

    public int getThirdSurplusCount() {
        return this.thirdSurplusCount;
    }

    public String getToiletId() {
        return this.toiletId;
    }

    public String getToiletName() {
        return this.toiletName;
    }

    public String getToiletNum() {
        return this.toiletNum;
    }

    public int getUserIsComment() {
        return this.userIsComment;
    }

    public int getUserIsComplaint() {
        return this.userIsComplaint;
    }

    /**
     * Setters only assign the value. Ranges, nulls and flag values go unchecked.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDisabledCount(int disabledCount) {
        this.disabledCount = disabledCount;
    }

    public void setDisabledSurplusCount(int disabledSurplusCount) {
        this.disabledSurplusCount = disabledSurplusCount;
    }

    public void setFemaleCount(int femaleCount) {
        this.femaleCount = femaleCount;
    }

    public void setFemaleSurplusCount(int femaleSurplusCount) {
        this.femaleSurplusCount = femaleSurplusCount;
    }

    public void setHasDisabled(int hasDisabled) {
        this.hasDisabled = hasDisabled;
    }

    public void setHasThird(int hasThird) {
        this.hasThird = hasThird;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMaleCount(int maleCount) {
        this.maleCount = maleCount;
    }

    public void setMaleSurplusCount(int maleSurplusCount) {
        this.maleSurplusCount = maleSurplusCount;
    }

    public void setSmart(int smart) {
        this.smart = smart;
    }

    public void setThirdCount(int thirdCount) {
        this.thirdCount = thirdCount;
    }

    public void setThirdSurplusCount(int thirdSurplusCount) {
        this.thirdSurplusCount = thirdSurplusCount;
    }

    public void setToiletId(String toiletId) {
        this.toiletId = toiletId;
    }

    public void setToiletName(String toiletName) {
        this.toiletName = toiletName;
    }

    public void setToiletNum(String toiletNum) {
        this.toiletNum = toiletNum;
    }

    public void setUserIsComment(int userIsComment) {
        this.userIsComment = userIsComment;
    }

    public void setUserIsComplaint(int userIsComplaint) {
        this.userIsComplaint = userIsComplaint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the constructor exactly. A new field has to be added at the
        // same position in both places. For example, writing an int where the constructor reads a
        // string misaligns every field after it.
        dest.writeString(this.address);
        dest.writeString(this.describe);
        dest.writeInt(this.disabledCount);
        dest.writeInt(this.disabledSurplusCount);
        dest.writeInt(this.femaleCount);
        dest.writeInt(this.femaleSurplusCount);
        dest.writeInt(this.hasDisabled);
        dest.writeInt(this.hasThird);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeInt(this.maleCount);
        dest.writeInt(this.maleSurplusCount);
        dest.writeInt(this.smart);
        dest.writeInt(this.thirdCount);
        dest.writeInt(this.thirdSurplusCount);
        dest.writeString(this.toiletId);
        dest.writeString(this.toiletName);
        dest.writeString(this.toiletNum);
        dest.writeInt(this.userIsComment);
        dest.writeInt(this.userIsComplaint);
    }

    /**
     * Parcelable requires a public static field named CREATOR. The framework finds it by that name
     * to unparcel the class.
     */
    public static final Parcelable.Creator<ToiletSearchDetail> CREATOR = new Parcelable.Creator<ToiletSearchDetail>() {
        @Override
        public ToiletSearchDetail createFromParcel(Parcel in) {
            return new ToiletSearchDetail(in);
        }

        @Override
        public ToiletSearchDetail[] newArray(int size) {
            // Returns an array of the given size with every slot null; createFromParcel fills in
            // the entries.
            return new ToiletSearchDetail[size];
        }
    };
}
