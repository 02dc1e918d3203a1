// Stands in for the Tencent map SDK's personalised (server-drawn) layer (com.tencent.tencentmap.mapsdk.maps.model.CustomLayer).
// The tiles come from Tencent's servers; here the layer only keeps its id and state.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.interfaces.Removable;

public final class CustomLayer implements Removable {
    private final String id;
    private boolean removed;

    public CustomLayer(CustomLayerOptions options) {
        this.id = options.getLayerId();
    }

    public String getId() {
        return id;
    }

    /** The layer's tiles would be fetched again; there are none here. */
    public void reload() {
    }

    public void clearDiskCache() {
    }

    @Override
    public void remove() {
        removed = true;
    }

    @Override
    public boolean isRemoved() {
        return removed;
    }
}
