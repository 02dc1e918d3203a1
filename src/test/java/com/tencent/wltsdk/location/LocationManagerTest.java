package com.tencent.wltsdk.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// The shared manager binds the first application it meets; a class loader of its own (the extra
// instrumented package sets it apart) keeps the screens' tests from handing it theirs first.
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, instrumentedPackages = "com.tencent.map.geolocation")
public class LocationManagerTest {

    private static Location fix(double lat, double lng) {
        Location location = new Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /**
     * One test walks the whole life of the shared manager (an object over one Tencent manager):
     * fixes reach every registered callback and become the last known location; once the last
     * callback leaves, fixes stop.
     */
    @Test
    public void fixesReachCallbacksUntilTheLastOneLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager platform = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(platform);
        shadow.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);

        List<TencentLocation> first = new ArrayList<>();
        List<TencentLocation> second = new ArrayList<>();
        LocationCallback firstCallback = (success, location) -> { if (success) first.add(location); };
        LocationCallback secondCallback = (success, location) -> { if (success) second.add(location); };

        LocationManager.INSTANCE.startLocation(firstCallback, 5);
        // A second callback at the default interval joins the running updates.
        LocationManager.INSTANCE.startLocation(secondCallback, 5);
        shadow.simulateLocation(fix(30.66, 104.06));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertSame(first.get(0), LocationManager.INSTANCE.getLastKnownLocation());
        assertTrue(Math.abs(first.get(0).getLatitude() - 30.66) < 0.01);

        // Updates go on while one callback is left, and stop with the last one.
        LocationManager.INSTANCE.endLocation(firstCallback);
        // The platform passes on one fix per 5 s interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadow.simulateLocation(fix(30.67, 104.07));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.size());
        assertEquals(2, second.size());

        LocationManager.INSTANCE.endLocation(secondCallback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadow.simulateLocation(fix(30.68, 104.08));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, second.size());
    }
}
