// Stands in for the Tencent LBS search SDK's walking route request (com.tencent.lbssearch.object.param.WalkingParam).
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class WalkingParam {
    private LatLng from;
    private LatLng to;

    public WalkingParam() {
    }

    public WalkingParam(LatLng from, LatLng to) {
        this.from = from;
        this.to = to;
    }

    public WalkingParam from(LatLng from) {
        this.from = from;
        return this;
    }

    public WalkingParam to(LatLng to) {
        this.to = to;
        return this;
    }

    public LatLng getFrom() {
        return from;
    }

    public LatLng getTo() {
        return to;
    }

    public boolean checkParams() {
        return from != null && to != null;
    }
}
