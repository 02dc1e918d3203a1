/*
 * Carries a status code, its text and a wait time, and moves them across Android Parcels through
 * writeToParcel and the Parcel constructor, which CREATOR calls. Both sides handle the same three
 * fields in the same order.
 */
package com.norlebex.greenway.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util3.FormatUtils;

public class CityWCStatus implements Parcelable {

    public int status;
    public String status_text;
    public int wait_time;

    /**
     * Reads int, string, int in exactly the order writeToParcel writes them; reordering either
     * side alone would shift every later value into the wrong field.
     */
    public CityWCStatus(Parcel in) {
        status = in.readInt();
        status_text = in.readString();
        wait_time = in.readInt();
    }

    public static final Creator<CityWCStatus> CREATOR = new Creator<CityWCStatus>() {
        @Override
        public CityWCStatus createFromParcel(Parcel in) {
            return new CityWCStatus(in);
        }

        @Override
        public CityWCStatus[] newArray(int size) {
            return new CityWCStatus[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        // Only the text getter goes through FormatUtils.nullToEmpty; the field itself can still
        // hold the null that a Parcel round-trip of a null string gives back.
        return FormatUtils.nullToEmpty(status_text);
    }

    public int getWait_time() {
        return wait_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setWait_time(int wait_time) {
        this.wait_time = wait_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(status_text);
        dest.writeInt(wait_time);
    }
}
