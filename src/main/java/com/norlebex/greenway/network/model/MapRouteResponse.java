/*
 * Response that extends BaseResponse and carries a DataBean route: start and end Loc, distance and
 * duration strings, an integer zoom and a polyline of Loc points. The String getters return
 * nullToEmpty results, while isValid() reports whether the route has any points.
 */
package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.norlebex.greenway.ixrovex.model.Loc;

import java.util.List;

import app.util3.FormatUtils;

@Keep
public class MapRouteResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {

        public Loc from;
        public Loc to;
        public String distance;
        public String duration;
        /**
         * zoom is an int here, unlike the float zoom in IxroVexData.
         */
        public int zoom;
        public List<Loc> polyline;

        public String getDistance() {
            return FormatUtils.nullToEmpty(distance);
        }

        public String getDuration() {
            return FormatUtils.nullToEmpty(duration);
        }

        public Loc getFrom() {
            return from;
        }

        public List<Loc> getPolyline() {
            return polyline;
        }

        public Loc getTo() {
            return to;
        }

        public int getZoom() {
            return zoom;
        }

        /**
         * True only for a non-null polyline with at least one point; from, to, distance and zoom
         * play no part, so a route with both ends set but an empty polyline is invalid.
         */
        public boolean isValid() {
            return null != polyline && polyline.size() > 0;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFrom(Loc from) {
            this.from = from;
        }

        public void setPolyline(List<Loc> polyline) {
            this.polyline = polyline;
        }

        public void setTo(Loc to) {
            this.to = to;
        }

        public void setZoom(int zoom) {
            this.zoom = zoom;
        }
    }
}
