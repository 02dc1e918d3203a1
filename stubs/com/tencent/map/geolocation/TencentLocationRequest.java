// Stands in for the Tencent location SDK's request (com.tencent.map.geolocation.TencentLocationRequest):
// the interval and the options that TencentLocationManager (this folder) honours.
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    public static final int REQUEST_LEVEL_GEO = 0;
    public static final int REQUEST_LEVEL_NAME = 1;
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;
    public static final int REQUEST_LEVEL_POI = 4;

    private long interval = 10000L;
    /**
     * The request level, direction flag and indoor mode are stored but never read by
     * TencentLocationManager. So no level adds a name, address or area to a fix, as the Tencent
     * SDK's name, admin-area and POI levels do.
     */
    private int requestLevel = REQUEST_LEVEL_GEO;
    private boolean allowGPS = true;
    private boolean allowCache = true;
    private boolean allowDirection;
    private boolean indoorLocationMode;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public long getInterval() { return interval; }

    public TencentLocationRequest setInterval(long interval) {
        if (interval < 0) throw new IllegalArgumentException("interval should >= 0");
        this.interval = interval;
        return this;
    }

    public int getRequestLevel() { return requestLevel; }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public boolean isAllowGPS() { return allowGPS; }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        this.allowGPS = allowGPS;
        return this;
    }

    public boolean isAllowCache() { return allowCache; }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    public boolean isAllowDirection() { return allowDirection; }

    public TencentLocationRequest setAllowDirection(boolean allowDirection) {
        this.allowDirection = allowDirection;
        return this;
    }

    public boolean isIndoorLocationMode() { return indoorLocationMode; }

    public TencentLocationRequest setIndoorLocationMode(boolean indoorLocationMode) {
        this.indoorLocationMode = indoorLocationMode;
        return this;
    }
}
