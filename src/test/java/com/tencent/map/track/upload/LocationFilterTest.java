/*
 * Checks LocationFilter's three-fix window. Each new fix is added to a shared static history, and
 * nothing is returned until three fixes are held. From then on, the middle fix is emitted either
 * as it is or replaced by the midpoint of its two neighbours. The tests set the accuracy and the
 * shape of the path to show which case is chosen.
 */
package com.tencent.map.track.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.map.geolocation.TencentLocation;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;

/** The track SDK's three-fix smoothing: which middle fixes are kept and which are replaced by their neighbours' midpoint. */
public class LocationFilterTest {

    @Before
    public void emptyWindow() {
        // The history is static and outlives each test, so it is emptied first; otherwise fixes
        // from an earlier test would fill the window.
        LocationFilter.history.clear();
    }

    @Test
    public void theFirstTwoFixesOnlyFillTheWindowAndAnAccurateMiddleFixIsKept() {
        assertNull(LocationFilter.filter(fix(30.00, 104.00, 10)));
        assertNull(LocationFilter.filter(fix(30.01, 104.00, 10)));
        FilteredLocation out = LocationFilter.filter(fix(30.02, 104.00, 10));
        // The middle fix, 30.01 with accuracy 10, lies on a straight run and comes out unchanged.
        assertEquals(30.01, out.getLatitude(), 1e-9);
        assertNull(LocationFilter.filter(null));
    }

    @Test
    public void aVeryInaccurateMiddleFixIsReplacedByItsNeighboursMidpoint() {
        LocationFilter.filter(fix(30.00, 104.00, 10));
        LocationFilter.filter(fix(30.50, 104.50, 80));
        FilteredLocation out = LocationFilter.filter(fix(30.20, 104.00, 10));
        // Accuracy 80 on the middle fix is enough to replace it: (30.00 + 30.20) / 2 = 30.10 and
        // (104.00 + 104.00) / 2 = 104.00, so the middle's own 30.50, 104.50 is dropped.
        assertEquals(30.10, out.getLatitude(), 1e-9);
        assertEquals(104.00, out.getLongitude(), 1e-9);
    }

    @Test
    public void aMiddlingFixIsKeptOnAStraightPathAndAveragedOnASpike() {
        LocationFilter.filter(fix(30.00, 104.00, 10));
        LocationFilter.filter(fix(30.01, 104.00, 30));
        // Accuracy 30 lies between the two cases, and on the straight run 30.00, 30.01, 30.02 the
        // middle fix is kept.
        assertEquals(30.01, LocationFilter.filter(fix(30.02, 104.00, 10)).getLatitude(), 1e-9);

        LocationFilter.history.clear();
        LocationFilter.filter(fix(30.00, 104.00, 10));
        LocationFilter.filter(fix(30.05, 104.00, 30));
        // The same accuracy on a jump out to 30.05 and back is averaged: latitude (30.00 + 30.00)
        // / 2 = 30.00, longitude (104.00 + 104.001) / 2 = 104.0005.
        FilteredLocation spike = LocationFilter.filter(fix(30.00, 104.001, 10));
        assertEquals(30.00, spike.getLatitude(), 1e-9);
        assertEquals(104.0005, spike.getLongitude(), 1e-9);
    }

    private static TencentLocation fix(double lat, double lng, float accuracy) {
        // Builds a location object from a dynamic proxy that answers latitude, longitude and
        // accuracy from the arguments and always reports the GPS provider.
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(), new Class<?>[]{TencentLocation.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude":
                            return lat;
                        case "getLongitude":
                            return lng;
                        case "getAccuracy":
                            return accuracy;
                        case "getProvider":
                            return TencentLocation.GPS_PROVIDER;
                        default:
                            // Every other method gets a zero or false of its primitive return
                            // type, because a proxy that returns null for a primitive throws
                            // NullPointerException on unboxing.
                            Class<?> t = method.getReturnType();
                            if (t == double.class) return 0d;
                            if (t == float.class) return 0f;
                            if (t == int.class) return 0;
                            if (t == long.class) return 0L;
                            if (t == boolean.class) return false;
                            return null;
                    }
                });
    }
}
