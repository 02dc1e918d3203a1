// Stands in for the Tencent track SDK's track point (com.tencent.map.track.TencentTrackLocation).
package com.tencent.map.track;

public interface TencentTrackLocation {
    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    float getBearing();

    float getSpeed();

    long getTime();

    String getProvider();
}
