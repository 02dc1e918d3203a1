package app.util3;

import com.norlebex.greenway.system.GreenwayApplication;
import com.tencent.map.geolocation.TencentLocation;

/**
 * Great-circle distances in kilometres. The two-argument forms measure from the user's last known
 * location (GreenwayApplication's); without one they return 0. The {@code $default} forms are the
 * entry points of Kotlin callers compiled with default arguments: bit 4 (0b100) of the mask stands
 * for "lat2 not given", bit 8 (0b1000) for "lng2 not given", each then taken from the location.
 */
public final class LocationUtil {

    public static final LocationUtil INSTANCE = new LocationUtil();

    /** Mean Earth radius in kilometres. */
    public static final double EARTH_RADIUS_KM = 6371.0088;

    private LocationUtil() {
    }

    /** Distance in kilometres between two points given in degrees. */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Distance in kilometres from the user's last known location, 0 when there is none. */
    public static double getDistance(double lat, double lng) {
        TencentLocation location = GreenwayApplication.Companion.getLocation();
        if (location == null) {
            return 0.0;
        }
        return getDistance(lat, lng, location.getLatitude(), location.getLongitude());
    }

    public static double getDistance$default(LocationUtil self, double lat1, double lng1, double lat2, double lng2, int mask, Object marker) {
        TencentLocation location = GreenwayApplication.Companion.getLocation();
        if ((mask & 0b1100) != 0 && location == null) {
            return 0.0;
        }
        if ((mask & 0b100) != 0) {
            lat2 = location.getLatitude();
        }
        if ((mask & 0b1000) != 0) {
            lng2 = location.getLongitude();
        }
        return getDistance(lat1, lng1, lat2, lng2);
    }

    public static double distanceTo(double lat, double lng) {
        return getDistance(lat, lng);
    }

    public static double distanceFromCurrent(double lat, double lng) {
        return getDistance(lat, lng);
    }

    public static double distanceBetween(double lat, double lng) {
        return getDistance(lat, lng);
    }

    public static double calculateDistance(double lat, double lng) {
        return getDistance(lat, lng);
    }

    public static double getDistanceTwoPoint(double lat, double lng) {
        return getDistance(lat, lng);
    }

    public static double distance$default(LocationUtil self, double lat1, double lng1, double lat2, double lng2, int mask, Object marker) {
        return getDistance$default(self, lat1, lng1, lat2, lng2, mask, marker);
    }

    public static double distanceM$default(LocationUtil self, double lat1, double lng1, double lat2, double lng2, int mask, Object marker) {
        return getDistance$default(self, lat1, lng1, lat2, lng2, mask, marker);
    }

    public static double calculateDistance$default(LocationUtil self, double lat1, double lng1, double lat2, double lng2, int mask, Object marker) {
        return getDistance$default(self, lat1, lng1, lat2, lng2, mask, marker);
    }

    /** Reached as LocationUtil.Companion.getDistance(...) by some callers. */
    public static final class Companion {
        private Companion() {
        }

        public static double getDistance(double lat, double lng) {
            return LocationUtil.getDistance(lat, lng);
        }
    }
}
