package com.norlebex.greenway.network.model;

import java.io.Serializable;

/**
 * The hand-drawn map layer of the map screens: the map SDK key to open it with and the custom
 * layer's id. Kept by PreferenceUtil between starts.
 */
public class DrawMapData implements Serializable {
    public String key;
    public String id;

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setId(String id) {
        this.id = id;
    }
}
