/*
 * Pairs two CityWCStatus values, m and f, and moves them through a Parcel. writeToParcel writes m
 * then f, and the Parcel constructor, reached through CREATOR, reads them back in that order. The
 * only constructor takes a Parcel, so every instance is built from one.
 */
package com.norlebex.greenway.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityWCBusyStatus implements Parcelable {

    public CityWCStatus m;
    public CityWCStatus f;

    public CityWCBusyStatus(Parcel source){
        this.m = source.readParcelable(CityWCStatus.class.getClassLoader());
        this.f = source.readParcelable(CityWCStatus.class.getClassLoader());
    }

    public CityWCStatus getF() {
        return f;
    }

    public CityWCStatus getM() {
        return m;
    }

    public void setF(CityWCStatus f) {
        this.f = f;
    }

    public void setM(CityWCStatus m) {
        this.m = m;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Swapping these two writes without swapping the reads in the constructor would exchange m and
     * f on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.m, flags);
        dest.writeParcelable(this.f, flags);
    }

    public static final Creator<CityWCBusyStatus> CREATOR = new Creator<CityWCBusyStatus>() {

        @Override
        public CityWCBusyStatus[] newArray(int size) {
            return new CityWCBusyStatus[size];
        }

        @Override
        public CityWCBusyStatus createFromParcel(Parcel source) {
            return new CityWCBusyStatus(source);
        }
    };
}
