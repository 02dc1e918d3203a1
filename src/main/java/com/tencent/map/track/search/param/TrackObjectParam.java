/*
 * Builds query parameters for track objects in the inherited params map. Every constructor stores
 * service_id, and the two-argument ones also add either active_date as given or active_time as a
 * decimal string; setObjectId adds object_id afterwards.
 */
package com.tencent.map.track.search.param;

public class TrackObjectParam extends Param {

    public TrackObjectParam(String serviceId) {
        params.put("service_id",serviceId);
    }

    public TrackObjectParam(String serviceId,String activeDate) {
        this(serviceId);
        params.put("active_date",activeDate);
    }

    public TrackObjectParam(String serviceId, long activeTime) {
        this(serviceId);
        params.put("active_time", Long.toString(activeTime));
    }

    public void setObjectId(String objectId) {
        params.put("object_id",objectId);
    }
}
