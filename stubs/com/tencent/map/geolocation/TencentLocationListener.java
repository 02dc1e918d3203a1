// Stands in for the Tencent location SDK's callback (com.tencent.map.geolocation.TencentLocationListener).
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    String CELL = "cell";
    String WIFI = "wifi";
    String GPS = "gps";

    int STATUS_DISABLED = 0;
    int STATUS_ENABLED = 1;
    int STATUS_DENIED = 2;
    int STATUS_GPS_AVAILABLE = 3;
    int STATUS_GPS_UNAVAILABLE = 4;
    int STATUS_UNKNOWN = -1;

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
