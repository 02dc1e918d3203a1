/*
 * Holds one upload request's service id, object id and locations in plain fields rather than in
 * the inherited params map. The single-location constructor wraps its point in a one-element list
 * and delegates to the collection constructor.
 */
package com.tencent.map.track.search.param;

import com.tencent.map.geolocation.TencentLocation;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;

/**
 * @className com.tencent.map.track.search.param.TrackUploadParam
 */
public class TrackUploadParam extends Param {

    public String serviceId;
    public String objectId;
    public Collection<TencentLocation> locations;

    public TrackUploadParam(String serviceId, String objectId, @NonNull TencentLocation location) {
        // Arrays.asList gives a fixed-size list, so adding to or removing from locations later
        // throws UnsupportedOperationException.
        this(serviceId, objectId, Arrays.asList(location));
    }

    public TrackUploadParam(String serviceId, String objectId, @NonNull Collection<TencentLocation> locations) {
        this.serviceId = serviceId;
        this.objectId = objectId;
        // The caller's collection is kept by reference, so later changes to it show up here.
        this.locations = locations;
    }

    public Collection<TencentLocation> getLocations() {
        return locations;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getServiceId() {
        return serviceId;
    }
}
