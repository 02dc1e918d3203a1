// Stands in for the Tencent location SDK's fix (com.tencent.map.geolocation.TencentLocation).
// TencentLocationManager (this folder) makes them from Android's own location fixes.
package com.tencent.map.geolocation;

import android.os.Bundle;

public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_NETWORK = 1;
    int ERROR_BAD_JSON = 2;
    int ERROR_WGS84 = 4;
    int ERROR_UNKNOWN = 404;

    int COORDINATE_TYPE_WGS84 = 0;
    int COORDINATE_TYPE_GCJ02 = 1;

    String GPS_PROVIDER = "gps";
    String NETWORK_PROVIDER = "network";

    String getProvider();
    double getLatitude();
    double getLongitude();
    double getAltitude();
    float getAccuracy();
    float getBearing();
    float getSpeed();
    long getTime();
    long getElapsedRealtime();
    int getCoordinateType();
    String getName();
    String getAddress();
    String getNation();
    String getProvince();
    String getCity();
    String getCityCode();
    String getDistrict();
    String getTown();
    String getVillage();
    String getStreet();
    String getStreetNo();
    int isMockGps();
    Bundle getExtra();
}
