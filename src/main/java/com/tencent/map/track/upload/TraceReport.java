/*
 * Builds the JSON body for one location report from three parts: trace identifiers with app and
 * device details, a device block, and the location. Each part serializes itself on every toJson
 * call, and the top-level toJson nests the parts under trace_entity, device and location. A
 * JSONException in any part is logged, and that part is returned as filled so far instead of
 * failing the report.
 */
package com.tencent.map.track.upload;

import android.os.Build;

import com.tencent.map.geolocation.TencentLocation;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceReport implements JsonEntity {
    public LocationEntity location;
    public TraceEntity entity;

    public static class DeviceEntity implements JsonEntity {
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // device_type is always 1 and idfv and idfa are fixed blank strings, so only imei
                // varies.
                json.put("device_type", 1);
                json.put("idfv", "");
                json.put("idfa", "");
                json.put("imei", DeviceIds.getImei());
            } catch (JSONException e) {
                Log2.error(e);
            }
            return json;
        }
    }

    public static class LocationEntity implements JsonEntity {
        public TencentLocation location;

        public LocationEntity(TencentLocation tencentLocation) {
            this.location = tencentLocation;
        }

        public JSONObject toJson() {
            // Provider defaults to 1 and becomes 2 only when the location reports exactly "gps";
            // any other provider, or null, stays 1.
            int provider = 1;
            JSONObject json = new JSONObject();
            try {
                json.put("longitude", this.location.getLongitude());
                json.put("latitude", this.location.getLatitude());
                if ("gps".equals(this.location.getProvider())) {
                    provider = 2;
                }
                json.put("provider", provider);
                json.put("altitude", this.location.getAltitude());
                json.put("radius", this.location.getAccuracy());
                json.put("bearing", this.location.getBearing());
                json.put("speed", this.location.getSpeed());
                // Only coordinate type 0 maps to 2 and every other value maps to 1, so type 0
                // gives 2 while type 1 or 5 gives 1.
                json.put("coord_type", this.location.getCoordinateType() == 1 || this.location.getCoordinateType() != 0 ? 1 : 2);
            } catch (JSONException e) {
                Log2.error(e);
            }
            return json;
        }
    }

    public static class TraceEntity implements JsonEntity {
        public String collectTime;
        public String objectId;
        public String serviceId;
        public String trackId;
        public String traceTag;

        public TraceEntity(String trackId, String objectId, String serviceId, String traceTag, long time) {
            this.trackId = trackId;
            this.objectId = objectId;
            this.serviceId = serviceId;
            this.traceTag = traceTag;
            // The time is stored as its decimal string, so 1500 becomes "1500".
            this.collectTime = Long.toString(time);
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("track_id", this.trackId);
                json.put("object_id", this.objectId);
                json.put("entity_attribute", "");
                json.put("service_id", this.serviceId);
                json.put("trace_tag", this.traceTag);
                json.put("collect_time", this.collectTime);
                json.put("channel_id", DeviceIds.getChannelId());
                // sver is "Android_" plus the SDK version, aver joins app name and version with an
                // underscore, and mb joins brand and model with "#".
                json.put("sver", "Android_" + DeviceIds.getSdkVersion());
                json.put("aver", DeviceIds.getAppName() + "_" + DeviceIds.getAppVersion());
                json.put("mb", Build.BRAND + "#" + Build.MODEL);
                json.put("osv", Build.VERSION.RELEASE);
            } catch (JSONException e) {
                Log2.error(e);
            }
            return json;
        }
    }

    /**
     * The location must not be null, because its time is read here for collect_time.
     */
    public TraceReport(String trackId, String objectId, String serviceId, String traceTag, TencentLocation tencentLocation) {
        this.entity = new TraceEntity(trackId, objectId, serviceId, traceTag, tencentLocation.getTime());
        this.location = new LocationEntity(tencentLocation);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("trace_entity", this.entity.toJson());
            // A new DeviceEntity is made on each call, so DeviceIds is read again every time.
            json.put("device", new DeviceEntity().toJson());
            json.put("location", this.location.toJson());
        } catch (JSONException e) {
            Log2.error(e);
        }
        return json;
    }
}
