// Stands in for the Tencent map SDK's personalised-layer options (com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions).
package com.tencent.tencentmap.mapsdk.maps.model;

public final class CustomLayerOptions {
    private String layerId;

    public CustomLayerOptions layerId(String layerId) {
        this.layerId = layerId;
        return this;
    }

    public String getLayerId() {
        return layerId;
    }
}
