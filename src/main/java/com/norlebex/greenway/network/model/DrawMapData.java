package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

/**
 * The hand-drawn map layer of the scenic area: the map SDK key to show it with and the layer's id.
 * Stored as JSON by PreferenceUtil, hence plain fields.
 */
@Keep
public class DrawMapData {
    public String key;
    public String id;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
