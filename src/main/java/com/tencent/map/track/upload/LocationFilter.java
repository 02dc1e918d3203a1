/*
 * Smooths location fixes with a shared three-fix window and returns a corrected middle fix, so
 * each output lags one input behind. The first two calls only fill the window and return null.
 * Each later call drops the oldest fix, then keeps the middle fix, moves it to its neighbours'
 * midpoint, or leaves the choice to the turn-angle test.
 */
package com.tencent.map.track.upload;

import com.tencent.map.geolocation.TencentLocation;

import java.util.LinkedList;
import java.util.List;

public class LocationFilter {
    /**
     * Static, so every caller shares one window and the order of their calls.
     */
    public static List<FilteredLocation> history = new LinkedList<>();

    public static FilteredLocation filter(TencentLocation location) {
        if (location == null) {
            return null;
        }
        FilteredLocation filteredLocation = new FilteredLocation(location);
        if (history.size() < 2) {
            history.add(filteredLocation);
            return null;
        }
        if (history.size() == 2) {
            history.add(filteredLocation);
        } else {
            history.remove(0);
            history.add(filteredLocation);
        }
        FilteredLocation middle = history.get(1);
        // Accuracy below 15 keeps the fix, above 75 replaces it with the neighbours' average, and
        // 15 to 75 inclusive goes to the angle test.
        if (middle.getAccuracy() < 15.0f) {
            return middle;
        }
        if (middle.getAccuracy() > 75.0f) {
            return averageMidpoint(history.get(0), middle, history.get(2));
        }
        return pickByAngle(history.get(0), middle, history.get(2));
    }

    public static FilteredLocation pickByAngle(FilteredLocation first, FilteredLocation middle, FilteredLocation last) {
        double longitude = first.getLongitude() - middle.getLongitude();
        double latitude = first.getLatitude() - middle.getLatitude();
        double longitude2 = last.getLongitude() - middle.getLongitude();
        double latitude2 = last.getLatitude() - middle.getLatitude();
        // atan2 gives -180..180 degrees, shifted here to 0..360, so only angles strictly between
        // 120 and 240 keep the middle fix.
        double angle = 57.29577951308232d * Math.atan2((longitude * latitude2) - (latitude * longitude2), (longitude * longitude2) + (latitude * latitude2));
        if (angle < 0.0d) {
            angle += 360.0d;
        }
        // Neighbours on opposite sides in a straight line, such as offsets (-1,0) and (1,0), give
        // atan2(0,-1) = 180 degrees and keep the middle fix; neighbours on the same side give
        // nearly 0 and are averaged.
        if (angle <= 120.0d || angle >= 240.0d) {
            return averageMidpoint(first, middle, last);
        }
        return middle;
    }

    public static FilteredLocation averageMidpoint(FilteredLocation first, FilteredLocation middle, FilteredLocation last) {
        if (middle == null) {
            return null;
        }
        if (first == null || last == null) {
            return middle;
        }
        // setLatLng is called on the result of copy(), not on the middle fix itself.
        middle = middle.copy();
        middle.setLatLng((first.getLatitude() + last.getLatitude()) / 2.0d, (first.getLongitude() + last.getLongitude()) / 2.0d);
        return middle;
    }
}
