// Stands in for the Tencent LBS search SDK's client (com.tencent.lbssearch.TencentSearch), whose route
// planning is a call to Tencent's servers. Here a walking route is worked out from the request itself:
// the straight way from start to end (great-circle distance), walked at 5 km/h, with one step. The
// answer comes back on the main thread, as the SDK's does.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Arrays;

public class TencentSearch {
    /** Walking speed in metres per minute (5 km/h). */
    static final double WALKING_METRES_PER_MINUTE = 5000.0 / 60.0;
    private static final double EARTH_RADIUS = 6371008.8;
    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
        this.context = context;
    }

    public void getRoutePlan(final WalkingParam param, final HttpResponseListener<WalkingResultObject> listener) {
        if (param == null || !param.checkParams()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(348, "param error: from and to are required", null);
                }
            });
            return;
        }
        final WalkingResultObject result = walking(param.getFrom(), param.getTo());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(0, result);
            }
        });
    }

    static WalkingResultObject walking(LatLng from, LatLng to) {
        WalkingResultObject answer = new WalkingResultObject();
        answer.status = 0;
        answer.message = "query ok";
        WalkingResultObject.Route route = new WalkingResultObject.Route();
        route.distance = (float) distance(from, to);
        // Duration is the straight-line distance divided by 83.33 metres per minute and rounded up
        // to whole minutes, so 900 m gives 10.8 and then 11. The Tencent SDK's servers return a
        // routed time instead.
        route.duration = (float) Math.ceil(route.distance / WALKING_METRES_PER_MINUTE);
        route.direction = direction(from, to);
        route.polyline.addAll(Arrays.asList(from, to));
        WalkingResultObject.Step step = new WalkingResultObject.Step();
        step.dir_desc = route.direction;
        step.distance = route.distance;
        step.instruction = "Walk " + Math.round(route.distance) + " m " + route.direction;
        step.polyline_idx.addAll(Arrays.asList(0, 1));
        route.steps.add(step);
        answer.result.routes.add(route);
        return answer;
    }

    /** Great-circle distance in metres. */
    static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static String direction(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        return DIRECTIONS[(int) Math.round(bearing / 45) % 8];
    }
}
