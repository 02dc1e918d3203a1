package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One scenic area of the scenic list: its id, name and centre. The selected flag marks the area
 * the user picked (or the range check put them in); the id "-1" stands for "no scenic area".
 */
@Keep
public class ScenicList implements Serializable {
    public String id;
    public String name;
    public String latitude;
    public String longitude;
    public boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
