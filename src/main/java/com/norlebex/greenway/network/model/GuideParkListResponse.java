package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

/**
 * A park (scenic area) shown as a marker on the guide map.
 */
@Keep
public class GuideParkListResponse {
    public String id;
    public String name;
    public String image;
    public double latitude;
    public double longitude;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getImage() { return image; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }
}
