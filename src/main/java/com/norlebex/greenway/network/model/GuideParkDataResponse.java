package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The parks (scenic areas) of the guide map, with the camera the map opens at.
 */
@Keep
public class GuideParkDataResponse {
    public List<GuideParkListResponse> list;
    public double centerLat;
    public double centerLng;
    public float zoom;

    public List<GuideParkListResponse> getList() {
        return list;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public double getCenterLng() {
        return centerLng;
    }

    public float getZoom() {
        return zoom;
    }
}
