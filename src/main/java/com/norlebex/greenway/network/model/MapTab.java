/*
 * Describes one tab with id, resource type, name and icon strings, parcelled through writeToParcel
 * and the Parcel constructor in the order id, res_type, name, icon. String getters pass through
 * FormatUtils.nullToEmpty.
 */
package com.norlebex.greenway.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.util3.FormatUtils;

@Keep
public class MapTab implements Parcelable {
    /**
     * id has no getter or setter here; it is set only through JSON or a Parcel, and is still
     * written by writeToParcel.
     */
    public String id;
    public String res_type;
    public String name;
    public String icon;

    /**
     * Reads the four strings in the same order writeToParcel writes them.
     */
    public MapTab(Parcel in) {
        id = in.readString();
        res_type = in.readString();
        name = in.readString();
        icon = in.readString();
    }

    public static final Creator<MapTab> CREATOR = new Creator<MapTab>() {
        @Override
        public MapTab createFromParcel(Parcel in) {
            return new MapTab(in);
        }

        @Override
        public MapTab[] newArray(int size) {
            return new MapTab[size];
        }
    };

    public String getIcon() {
        return FormatUtils.nullToEmpty(icon);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    /**
     * The accessor pair uses the name ResType while the field and parcel use res_type; Gson maps
     * by the field name.
     */
    public String getResType() {
        return FormatUtils.nullToEmpty(res_type);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResType(String res_type) {
        this.res_type = res_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(res_type);
        dest.writeString(name);
        dest.writeString(icon);
    }
}
