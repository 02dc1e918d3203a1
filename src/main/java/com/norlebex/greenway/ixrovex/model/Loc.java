package com.norlebex.greenway.ixrovex.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * A map point in degrees, as the guide API sends it. A point at 0/0 counts as unset.
 */
@Keep
public class Loc implements Parcelable {
    public double lat;
    public double lng;

    public Loc() {
    }

    public Loc(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    protected Loc(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /** True when both coordinates are set (non-zero) and within the valid ranges. */
    public boolean isValid() {
        return lat != 0 && lng != 0 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public static final Creator<Loc> CREATOR = new Creator<Loc>() {
        @Override
        public Loc createFromParcel(Parcel in) {
            return new Loc(in);
        }

        @Override
        public Loc[] newArray(int size) {
            return new Loc[size];
        }
    };
}
