// Stands in for the Tencent track SDK's smoothed track point (com.tencent.map.track.upload.FilteredLocation),
// made from a TencentLocation or from a point the track server returns.
package com.tencent.map.track.upload;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.track.TencentTrackLocation;

public class FilteredLocation implements TencentTrackLocation {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float bearing;
    public float speed;
    public long time;
    public String provider = "network";

    public FilteredLocation() {
    }

    public FilteredLocation(TencentLocation location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        altitude = location.getAltitude();
        accuracy = location.getAccuracy();
        bearing = location.getBearing();
        speed = location.getSpeed();
        time = location.getTime();
        provider = location.getProvider();
    }

    public FilteredLocation copy() {
        FilteredLocation c = new FilteredLocation();
        c.latitude = latitude;
        c.longitude = longitude;
        c.altitude = altitude;
        c.accuracy = accuracy;
        c.bearing = bearing;
        c.speed = speed;
        c.time = time;
        c.provider = provider;
        return c;
    }

    public void setLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override public double getLatitude() { return latitude; }
    @Override public double getLongitude() { return longitude; }
    @Override public double getAltitude() { return altitude; }
    @Override public float getAccuracy() { return accuracy; }
    @Override public float getBearing() { return bearing; }
    @Override public float getSpeed() { return speed; }
    @Override public long getTime() { return time; }
    @Override public String getProvider() { return provider; }

    @Override
    public String toString() {
        return "FilteredLocation{" + latitude + "," + longitude + " acc=" + accuracy + " t=" + time + "}";
    }
}
