// Stands in for the Tencent LBS search SDK's walking route answer (com.tencent.lbssearch.object.result.WalkingResultObject).
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class WalkingResultObject {
    public int status;
    public String message;
    public Result result = new Result();

    public static class Result {
        public List<Route> routes = new ArrayList<>();
    }

    public static class Route {
        public String mode = "WALKING";
        /** Metres. */
        public float distance;
        /** Minutes. */
        public float duration;
        /** Compass direction of the way from the start: N, NE, E, SE, S, SW, W or NW. */
        public String direction;
        public List<LatLng> polyline = new ArrayList<>();
        public List<Step> steps = new ArrayList<>();
    }

    public static class Step {
        public String instruction;
        public String road_name = "";
        public String dir_desc;
        /** Metres. */
        public float distance;
        public String act_desc = "";
        /** Indices into the route's polyline that this step covers. */
        public List<Integer> polyline_idx = new ArrayList<>();
    }
}
