/*
 * Parses a track query response. When status is 0, it reads track.count and the track.points
 * array, turns each point into a TencentTrackLocation and keeps the non-null ones in order in
 * points. points stays null when count is 0, when the track object or array is missing, or when no
 * point parses.
 */
package com.tencent.map.track.search.result;

import com.tencent.map.track.TencentTrackLocation;
import com.tencent.map.track.upload.FilteredLocation;
import com.tencent.map.track.upload.Log2;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackResult extends Result {
    public List<TencentTrackLocation> points;
    public int count;

    public List<TencentTrackLocation> getPoints() {
        return points;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (status != 0) {
            return;
        }
        JSONObject track = jsonObject.optJSONObject("track");
        if (track == null) {
            return;
        }
        count = track.optInt("count", 0);
        // A count of 0 skips the points array even if it has entries.
        if (count == 0) {
            return;
        }
        JSONArray jsonArrayPoints = track.optJSONArray("points");
        if (jsonArrayPoints == null) {
            return;
        }
        int pointCount = jsonArrayPoints.length();
        for (int i = 0; i < pointCount; i++) {
            try {
                JSONObject jCurP = (JSONObject) jsonArrayPoints.get(i);
                if (jCurP != null) {
                    TencentTrackLocation point = parseLocation(jCurP);
                    if (point != null) {
                        if (points == null) {
                            // The list is created only when the first point is added, so getPoints
                            // can return null.
                            points = new LinkedList<>();
                        }
                        points.add(point);
                    }
                }
            } catch (JSONException e) {
                // A failing element is logged and skipped, and the rest still parse.
                Log2.printException(e);
            }
        }
    }

    /**
     * Follows the same rules as TrackObjectResult's parser. A NaN lat or lng gives null, optional
     * fields are copied only when numeric, and a provider of 1 or a missing provider means
     * "network" while other values mean "gps".
     */
    public static TencentTrackLocation parseLocation(JSONObject jsonObject) {
        FilteredLocation location = null;
        if (jsonObject == null) {
            return null;
        }
        double lat = jsonObject.optDouble("lat");
        double lng = jsonObject.optDouble("lng");
        // Point time comes from create_time here, not loc_time, and defaults to -1.
        long loc_time = jsonObject.optLong("create_time", -1);
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            location = new FilteredLocation();
            location.latitude = lat;
            location.longitude = lng;
            location.time = loc_time;
            double v;
            v = jsonObject.optDouble("accuracy");
            if (!Double.isNaN(v)) {
                location.accuracy = (float) v;
            }
            v = jsonObject.optDouble("bearing");
            if (!Double.isNaN(v)) {
                location.bearing = (float) v;
            }
            v = jsonObject.optDouble("speed");
            if (!Double.isNaN(v)) {
                location.speed = (float) v;
            }
            v = jsonObject.optDouble("altitude");
            if (!Double.isNaN(v)) {
                location.altitude = v;
            }
            int origin = jsonObject.optInt("provider",1);
            if (origin == 1) {
                location.provider = "network";
            } else {
                location.provider = "gps";
            }
        }
        return location;
    }
}
