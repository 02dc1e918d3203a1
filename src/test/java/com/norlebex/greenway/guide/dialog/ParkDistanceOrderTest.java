/*
 * Checks how the comparators in this package order ParkRes cards by straight distance from the
 * user's location. Before each test a proxy location is stored on the application companion, and
 * it is cleared after. Parks are compared by their own coordinates, and routes by the coordinates
 * of their first schedule stop only.
 */
package com.norlebex.greenway.guide.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.norlebex.greenway.network.model.ParkRes;
import com.norlebex.greenway.network.model.RouteScheduleVos;
import com.norlebex.greenway.system.GreenwayApplication;
import com.tencent.map.geolocation.TencentLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** How the map's park and route cards are ordered: nearest to the user first, routes by their first stop. */
public class ParkDistanceOrderTest {

    @Before
    public void userAtTheNorthGate() {
        // The user stands at 30.6600, 104.0600; every distance below is measured from here.
        GreenwayApplication.Companion.setLocation(location(30.6600, 104.0600));
    }

    @After
    public void noLocation() {
        GreenwayApplication.Companion.setLocation(null);
    }

    @Test
    public void parksAreSortedNearestFirst() {
        // Offsets from the user: near is 0.001° north, middle is 0.01° both ways, far is 0.04°
        // both ways, so the expected order is near, middle, far.
        List<ParkRes> parks = new ArrayList<>(Arrays.asList(park("far", 30.7000, 104.1000), park("near", 30.6610, 104.0600),
                park("middle", 30.6700, 104.0700)));
        parks.sort(new ParkLocationDistanceComparator<>());
        assertEquals(Arrays.asList("near", "middle", "far"), names(parks));

        // Shuffling first means the second comparator must produce the order itself rather than
        // inherit it.
        Collections.shuffle(parks);
        parks.sort(new ParkLocationSortComparator<>());
        assertEquals(Arrays.asList("near", "middle", "far"), names(parks));
    }

    @Test
    public void routesAreSortedByTheirFirstStopAndARouteWithoutStopsCannotBePlaced() {
        ParkRes longWalk = park("long walk", 0, 0);
        // long walk starts 0.0005° from the user but ends far away; only the first stop counts, so
        // it sorts before lake loop, whose single stop is 0.02° off in each direction.
        longWalk.routeScheduleVos = Arrays.asList(stop(30.6605, 104.0600), stop(30.9000, 104.5000));
        ParkRes lakeLoop = park("lake loop", 0, 0);
        lakeLoop.routeScheduleVos = Collections.singletonList(stop(30.6800, 104.0800));
        List<ParkRes> routes = new ArrayList<>(Arrays.asList(lakeLoop, longWalk));
        routes.sort(new RouteStartDistanceComparator<>());
        assertEquals(Arrays.asList("long walk", "lake loop"), names(routes));

        ParkRes noStops = park("no stops", 0, 0);
        noStops.routeScheduleVos = Collections.emptyList();
        // An empty stop list has no first stop, so the comparator throws IndexOutOfBoundsException
        // instead of placing the route.
        assertThrows(IndexOutOfBoundsException.class, () -> new RouteStartDistanceSortComparator<ParkRes>().compare(noStops, lakeLoop));
    }

    /**
     * Coordinates of 0, 0 mark cards whose own position the route comparators ignore.
     */
    private static ParkRes park(String name, double lat, double lng) {
        ParkRes park = new ParkRes();
        park.name = name;
        park.latitude = lat;
        park.longitude = lng;
        return park;
    }

    private static RouteScheduleVos stop(double lat, double lng) {
        RouteScheduleVos stop = new RouteScheduleVos();
        stop.latitude = lat;
        stop.longitude = lng;
        return stop;
    }

    private static List<String> names(List<ParkRes> parks) {
        List<String> names = new ArrayList<>();
        for (ParkRes p : parks) {
            names.add(p.getName());
        }
        return names;
    }

    /**
     * A dynamic proxy stands in for the location interface, with only latitude and longitude
     * answered.
     */
    private static TencentLocation location(double lat, double lng) {
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(), new Class<?>[]{TencentLocation.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude":
                            return lat;
                        case "getLongitude":
                            return lng;
                        // Primitive-returning methods get zero or false, because a proxy handler
                        // returning null for a primitive return type throws NullPointerException
                        // on unboxing.
                        default:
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
