/*
 * Parses a list of tracked objects, each with an id, create and update times and an optional
 * latest location. There are two paths. parse fills this instance after the base status check,
 * while parseJson builds a new result from a JSON object without checking status. Both walk the
 * objects array and turn each element into a TrackObject through fromJson and parseTrackObject,
 * keeping only the non-null ones. trackObjects stays null, not empty, when nothing is added.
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

public class TrackObjectResult extends Result{

    public int count;
    public List<TrackObject> trackObjects;

    public int getCount() {
        return count;
    }

    public List<TrackObject> getTrackObjects() {
        return trackObjects;
    }

    /**
     * Unlike parse, this ignores status and reads the objects even when count is 0. count is
     * copied from the JSON, not from the number of objects kept.
     */
    public static TrackObjectResult parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TrackObjectResult result = new TrackObjectResult();
        result.count = jsonObject.optInt("count", 0);
        JSONArray jsonArray = jsonObject.optJSONArray("objects");
        if (jsonArray == null) {
            return result;
        }
        int objectCount = jsonArray.length();
        for (int i = 0; i < objectCount; i++) {
            try {
                // A JSONException for one element is logged and the loop moves on to the next
                // element.
                JSONObject jObj = (JSONObject) jsonArray.get(i);
                if (jObj != null) {
                    TrackObject trackObject = TrackObject.fromJson(jObj);
                    if (trackObject != null) {
                        if (result.trackObjects == null) {
                            // The list is created only when the first object is added, so callers
                            // must handle a null list.
                            result.trackObjects = new LinkedList<>();
                        }
                        result.trackObjects.add(trackObject);
                    }
                }
            } catch (JSONException e) {
                Log2.printException(e);
            }
        }
        return result;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (status != 0) {
            return;
        }
        count = jsonObject.optInt("count", 0);
        // A count of 0 skips the array even if it holds entries.
        if (count == 0) {
            return;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("objects");
        if (jsonArray == null) {
            return;
        }
        int objectCount = jsonArray.length();
        for (int i = 0; i < objectCount; i++) {
            try {
                JSONObject jObj = (JSONObject) jsonArray.get(i);
                if (jObj != null) {
                    TrackObject trackObject = TrackObject.fromJson(jObj);
                    if (trackObject != null) {
                        if (this.trackObjects == null) {
                            this.trackObjects = new LinkedList<>();
                        }
                        this.trackObjects.add(trackObject);
                    }
                }
            } catch (JSONException e) {
                Log2.printException(e);
            }
        }
    }

    /**
     * One tracked object; it is built only when an id is present, and latestLocation may stay
     * null.
     */
    public static class TrackObject {

        public String id;
        public long createTime;
        public long updateTime;
        public TencentTrackLocation latestLocation;

        public String getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public TencentTrackLocation getLatestTrackLocation() {
            return latestLocation;
        }

        public static TrackObject fromJson(JSONObject jsonObject) {
            return parseTrackObject(jsonObject);
        }

        public static TrackObject parseTrackObject(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            TrackObject trackObject = new TrackObject();
            // The null fallback turns a missing id into a null result, which both callers above
            // skip.
            trackObject.id = jsonObject.optString("id",null);
            if (trackObject.id == null) {
                return null;
            }
            // optLong without a fallback yields 0 for missing or non-numeric times.
            trackObject.createTime = jsonObject.optLong("create_time");
            trackObject.updateTime = jsonObject.optLong("update_time");
            JSONObject jsonLatestLocation = jsonObject.optJSONObject("latest_location");
            if (jsonLatestLocation == null) {
                return trackObject;
            }
            // This can still be null when lat or lng is missing or not numeric.
            trackObject.latestLocation = parseLocation(jsonLatestLocation);
            return trackObject;
        }

        /**
         * Returns null for null input or when lat or lng is missing or not numeric, because
         * optDouble without a fallback gives NaN. Each optional field is copied only when numeric;
         * otherwise FilteredLocation's own value is kept.
         */
        public static TencentTrackLocation parseLocation(JSONObject jsonObject) {
            FilteredLocation location = null;
            if (jsonObject == null) {
                return null;
            }
            double lat = jsonObject.optDouble("lat");
            double lng = jsonObject.optDouble("lng");
            // A missing loc_time becomes -1.
            long loc_time = jsonObject.optLong("loc_time", -1);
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
                // A provider of 1, or a missing provider, maps to "network"; any other value, such
                // as 0 or 2, maps to "gps".
                if (origin == 1) {
                    location.provider = "network";
                } else {
                    location.provider = "gps";
                }
            }
            return location;
        }
    }

}
