// Stands in for the Tencent location SDK's manager (com.tencent.map.geolocation.TencentLocationManager),
// whose positioning needs its native library and Tencent's servers. This one takes fixes from Android's
// own LocationManager (GPS and network providers), converts them to GCJ-02 as the Tencent SDK reports
// by default, and hands them to the listeners as TencentLocation. Names and addresses stay empty: no
// reverse geocoding is done.
package com.tencent.map.geolocation;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TencentLocationManager {

    public static final int COORDINATE_TYPE_WGS84 = TencentLocation.COORDINATE_TYPE_WGS84;
    public static final int COORDINATE_TYPE_GCJ02 = TencentLocation.COORDINATE_TYPE_GCJ02;

    /** Result codes of requestLocationUpdates: 0 ok, 1 the device lacks a usable location provider. */
    private static final int OK = 0;
    private static final int NO_PROVIDER = 1;

    private static TencentLocationManager instance;

    private final Context context;
    private final Map<TencentLocationListener, List<LocationListener>> active = new HashMap<>();
    private int coordinateType = COORDINATE_TYPE_GCJ02;
    private TencentLocation last;
    private int foregroundNotificationId = -1;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        // One manager for the application; a new application (a new test's) gets a new one.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public TencentLocation getLastKnownLocation() {
        return last;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestLocationUpdates(request, listener, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public synchronized int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        if (request == null) request = TencentLocationRequest.create();
        removeUpdates(listener);
        List<LocationListener> registered = register(request, looper, new Fix() {
            @Override
            public void on(Location location) {
                // Fixes reach the listener here only with ERROR_OK. The Tencent SDK also reports a
                // failed fix through onLocationChanged with a nonzero error code, but this manager
                // never does; a failure shows up only as the return value or as a status update.
                listener.onLocationChanged(toTencent(location), TencentLocation.ERROR_OK, "OK");
            }
        }, listener);
        // Having no usable provider is reported only by returning NO_PROVIDER. The listener gets
        // no onLocationChanged call for it, which differs from the Tencent SDK's error callback.
        if (registered.isEmpty()) {
            return NO_PROVIDER;
        }
        active.put(listener, registered);
        return OK;
    }

    /** One fresh fix: the listener is called once, then removed. */
    public synchronized int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        if (request == null) request = TencentLocationRequest.create();
        if (looper == null) looper = Looper.getMainLooper();
        removeUpdates(listener);
        final boolean[] done = {false};
        List<LocationListener> registered = register(request, looper, new Fix() {
            @Override
            public void on(Location location) {
                synchronized (TencentLocationManager.this) {
                    if (done[0]) return;
                    done[0] = true;
                    removeUpdates(listener);
                }
                listener.onLocationChanged(toTencent(location), TencentLocation.ERROR_OK, "OK");
            }
        }, listener);
        if (registered.isEmpty()) {
            return NO_PROVIDER;
        }
        active.put(listener, registered);
        return OK;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        List<LocationListener> registered = active.remove(listener);
        LocationManager lm = platform();
        if (registered == null || lm == null) return;
        for (LocationListener l : registered) {
            lm.removeUpdates(l);
        }
    }

    /** The Tencent SDK keeps locating in a foreground service; here the notification is shown. */
    public void enableForegroundLocation(int notificationId, Notification notification) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null && notification != null) {
            nm.notify(notificationId, notification);
            foregroundNotificationId = notificationId;
        }
    }

    public void disableForegroundLocation(boolean removeNotification) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (removeNotification && nm != null && foregroundNotificationId != -1) {
            nm.cancel(foregroundNotificationId);
        }
        foregroundNotificationId = -1;
    }

    // ---- Android's location providers ----

    private interface Fix {
        void on(Location location);
    }

    private LocationManager platform() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private List<LocationListener> register(TencentLocationRequest request, Looper looper, final Fix fix,
                                            final TencentLocationListener listener) {
        List<LocationListener> out = new ArrayList<>();
        LocationManager lm = platform();
        if (lm == null) return out;
        List<String> providers = new ArrayList<>();
        if (request.isAllowGPS()) providers.add(LocationManager.GPS_PROVIDER);
        providers.add(LocationManager.NETWORK_PROVIDER);
        for (final String provider : providers) {
            try {
                if (!lm.isProviderEnabled(provider)) continue;
                LocationListener l = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        fix.on(location);
                    }

                    @Override
                    public void onProviderEnabled(String p) {
                        listener.onStatusUpdate(statusName(p), TencentLocationListener.STATUS_ENABLED, p + " enabled");
                    }

                    @Override
                    public void onProviderDisabled(String p) {
                        listener.onStatusUpdate(statusName(p), TencentLocationListener.STATUS_DISABLED, p + " disabled");
                    }

                    @Override
                    public void onStatusChanged(String p, int status, Bundle extras) {
                    }
                };
                lm.requestLocationUpdates(provider, request.getInterval(), 0f, l, looper);
                out.add(l);
            } catch (SecurityException | IllegalArgumentException e) {
                // A provider that is refused here reaches the listener only as a STATUS_DENIED
                // status update. It never arrives as an error fix through onLocationChanged, as it
                // would with the Tencent SDK.
                listener.onStatusUpdate(statusName(provider), TencentLocationListener.STATUS_DENIED, String.valueOf(e.getMessage()));
            }
        }
        // A recent cached fix is delivered at once, as the Tencent SDK does when its cache is allowed.
        if (!out.isEmpty() && request.isAllowCache()) {
            final Location cached = newestKnown(lm, providers);
            if (cached != null) {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        fix.on(cached);
                    }
                });
            }
        }
        return out;
    }

    private static Location newestKnown(LocationManager lm, List<String> providers) {
        Location best = null;
        for (String p : providers) {
            try {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        if (best != null && System.currentTimeMillis() - best.getTime() > 2 * 60 * 1000L) {
            return null;
        }
        return best;
    }

    private static String statusName(String provider) {
        // Every provider other than GPS is reported under the WIFI name, so CELL never reaches a
        // listener. The Tencent SDK names its cell, wifi and gps sources separately.
        return LocationManager.GPS_PROVIDER.equals(provider) ? TencentLocationListener.GPS : TencentLocationListener.WIFI;
    }

    private TencentLocation toTencent(Location l) {
        double lat = l.getLatitude(), lng = l.getLongitude();
        if (coordinateType == COORDINATE_TYPE_GCJ02) {
            double[] g = Gcj02.fromWgs84(lat, lng);
            lat = g[0];
            lng = g[1];
        }
        TencentLocation t = new Fixed(l, lat, lng, coordinateType);
        last = t;
        return t;
    }

    /** A fix from an Android location, in the chosen coordinate system. */
    private static final class Fixed implements TencentLocation {
        private final Location source;
        private final double lat, lng;
        private final int type;

        Fixed(Location source, double lat, double lng, int type) {
            this.source = source;
            this.lat = lat;
            this.lng = lng;
            this.type = type;
        }

        @Override public String getProvider() { return LocationManager.GPS_PROVIDER.equals(source.getProvider()) ? GPS_PROVIDER : NETWORK_PROVIDER; }
        @Override public double getLatitude() { return lat; }
        @Override public double getLongitude() { return lng; }
        @Override public double getAltitude() { return source.getAltitude(); }
        @Override public float getAccuracy() { return source.getAccuracy(); }
        @Override public float getBearing() { return source.getBearing(); }
        @Override public float getSpeed() { return source.getSpeed(); }
        @Override public long getTime() { return source.getTime(); }
        @Override public long getElapsedRealtime() { return source.getElapsedRealtimeNanos() / 1000000L; }
        @Override public int getCoordinateType() { return type; }
        @Override public String getName() { return ""; }
        @Override public String getAddress() { return ""; }
        @Override public String getNation() { return ""; }
        @Override public String getProvince() { return ""; }
        @Override public String getCity() { return ""; }
        @Override public String getCityCode() { return ""; }
        @Override public String getDistrict() { return ""; }
        @Override public String getTown() { return ""; }
        @Override public String getVillage() { return ""; }
        @Override public String getStreet() { return ""; }
        @Override public String getStreetNo() { return ""; }
        @Override public int isMockGps() { return source.isFromMockProvider() ? 1 : 0; }
        @Override public Bundle getExtra() { return source.getExtras() != null ? source.getExtras() : new Bundle(); }

        @Override
        public String toString() {
            return "TencentLocation{" + getProvider() + " " + lat + "," + lng + " acc=" + getAccuracy() + "}";
        }
    }

    /** The published WGS-84 to GCJ-02 offset (points outside China are left as they are). */
    static final class Gcj02 {
        private static final double A = 6378245.0;
        private static final double EE = 0.00669342162296594323;

        static double[] fromWgs84(double lat, double lng) {
            if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
                return new double[] {lat, lng};
            }
            double dLat = lat(lng - 105.0, lat - 35.0);
            double dLng = lng(lng - 105.0, lat - 35.0);
            double radLat = lat / 180.0 * Math.PI;
            double magic = Math.sin(radLat);
            magic = 1 - EE * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
            dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
            return new double[] {lat + dLat, lng + dLng};
        }

        private static double lat(double x, double y) {
            double r = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
            r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
            r += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
            r += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
            return r;
        }

        private static double lng(double x, double y) {
            double r = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
            r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
            r += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
            r += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
            return r;
        }
    }
}
