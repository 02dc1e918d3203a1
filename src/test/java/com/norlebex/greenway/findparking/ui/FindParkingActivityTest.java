/*
 * Three Robolectric tests against the account test server. The first covers the parking map's
 * list, its free-places filter, a marker's card and the detail page, including one for an unknown
 * car park. The second covers the reservation form and the order it hands to payment. The third
 * covers the reservable map whose card leads through a rules dialog to that form. The first test
 * feeds a GPS fix through the shadow LocationManager, while the second sets a proxy fix on the
 * application companion, which forgetTheFix clears after every test. Server replies are awaited
 * with AccountTestServer.waitFor, and main-looper idling lets posted UI work run before views are
 * read.
 */
package com.norlebex.greenway.findparking.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import app.pricing.CarParkDetail;

import com.norlebex.greenway.cytara.model.bean.OrderBean;
import com.norlebex.greenway.cytara.ui.CytaRaPayActivity;
import com.tencent.map.geolocation.TencentLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

/**
 * The parking map (link "parking"): the car parks from the server listed, with their distance from the visitor's
 * fix; the filter shows those with free places; a row opens the car park's
 * card on the map, and the card opens the car park's detail page with its places; a reservation of
 * the car park goes to the payment page with its order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class FindParkingActivityTest {

    /** A fix at the West Lake. */
    private static TencentLocation westLake() {
        // A dynamic proxy implements the location interface without a real fix. Only getLatitude
        // and getLongitude return coordinates, and any other call falls to the default branch.
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(), new Class<?>[]{TencentLocation.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude":
                            return 30.2437;
                        case "getLongitude":
                            return 120.149;
                        default:
                            Class<?> t = method.getReturnType();
                            // The default returns a zero of the method's primitive return type,
                            // because a null returned for a primitive return type would make the
                            // proxy throw. Object return types get null. For example, a float
                            // getter gets 0f and a String getter gets null.
                            return t == double.class ? (Object) 0d : t == float.class ? (Object) 0f : t == int.class ? (Object) 0
                                    : t == long.class ? (Object) 0L : null;
                    }
                });
    }

    @After
    public void forgetTheFix() {
        // The fix is held statically on the application, so clearing it keeps one test's fix from
        // reaching the next.
        GreenwayApplication.Companion.setLocation(null);
    }

    @Test
    public void carParksListedAndTheCardOpensTheirDetail() throws Exception {
        // Called before any screen is built, ahead of the screens' first requests.
        AccountTestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        // Granting both location permissions and enabling the GPS provider lets the activity's
        // location request go through, so the fix simulated later reaches its listeners.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FindParkingActivity map = Robolectric.buildActivity(FindParkingActivity.class).setup().get();
        // Unfiltered, the list holds three car parks. The repeated assert on the next line reports
        // the actual size if the wait ended without reaching it.
        AccountTestServer.waitFor(() -> map.parkListAdapter.getData().size() == 3);
        assertEquals(3, map.parkListAdapter.getData().size());

        // at the West Lake, the filter's "free places" leaves out the full coach park; each row names its car
        // park, its address, its distance from the visitor and its free places
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2437);
        fix.setLongitude(120.149);
        // The fix is stamped with the current wall-clock time and elapsed realtime, so it carries
        // the timestamps of a fresh reading.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(fix);
        // Three seconds of main-looper time run the location callbacks and any delayed work posted
        // with them before the filter is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Opens the filter panel. Its default label is checked before the free-places option is
        // picked and confirmed.
        map.findViewById(R.id.iv_dialog).performClick();
        assertEquals("全部停车场", ((TextView) map.findViewById(R.id.tv_all_parking)).getText().toString());
        map.findViewById(R.id.tv_empty_parking).performClick();
        map.findViewById(R.id.tv_sure).performClick();
        // The filtered list drops from three to two. Idling afterwards binds the adapter's new
        // rows so the views can be read.
        AccountTestServer.waitFor(() -> map.parkListAdapter.getData().size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = map.findViewById(R.id.rv_park);
        View row = rows.getChildAt(0);
        assertEquals("North gate car park", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("2 Beishan Road, Hangzhou", ((TextView) row.findViewById(R.id.address)).getText().toString());
        // This text depends on the simulated fix, so a different fix or car park position changes
        // it.
        assertEquals("2.1km", ((TextView) row.findViewById(R.id.distance)).getText().toString());
        assertEquals("普通车位42/300  充电车位6/20", ((TextView) row.findViewById(R.id.detail)).getText().toString());
        assertEquals("Forest car park", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // The adapter's items are cast to CarParkDetail so the presenter can find the marker that
        // belongs to the first one.
        CarParkDetail first = (CarParkDetail) map.parkListAdapter.getData().get(0);
        assertEquals("North gate car park", first.getCarParkName());

        // a row picks its marker: the car park's card shows; tapping the card opens the detail page
        map.onMarkerClick(map.parkPresenter.findMarker(first));
        // Clicking that marker makes the card visible and sets its class id to "park".
        assertEquals(View.VISIBLE, map.mapParkContentView.getVisibility());
        assertEquals("park", map.mapParkContentView.getClassID());
        String away = ((TextView) map.mapParkContentView.findViewById(R.id.distance)).getText().toString();
        // Only the prefix and the unit are checked, so the exact number the card computes can
        // vary.
        assertTrue(away, away.startsWith("距您") && away.endsWith("km"));
        // The card's first child is its tappable area. The click starts the detail page with the
        // resource id and car park id as extras.
        map.mapParkContentView.getChildAt(0).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(ParkingDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("s1", started.getStringExtra("resource_id"));
        assertEquals("k1", started.getStringExtra("carParkId"));

        // Built from the started intent, so the detail page loads the car park those extras name.
        ParkingDetailActivity detail = Robolectric.buildActivity(ParkingDetailActivity.class, started).setup().get();
        AccountTestServer.waitFor(() -> detail.parkDetail != null);
        assertEquals("停车场详情", ((com.norlebex.greenway.widget.TitleBar) detail.findViewById(R.id.topbar)).getCenterTxt().getText().toString());
        assertEquals("North gate car park", ((TextView) detail.findViewById(R.id.tv_paringdetail_title)).getText().toString());
        // Three hundred milliseconds of looper time let the picture list settle, so the URL list
        // and its height can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("https://media.greenway.example/parking/k1.jpg"), detail.picUrls);
        assertTrue("the car park's picture has room", detail.findViewById(R.id.rv_park_pic).getHeight() > 1);
        String places = ((TextView) detail.findViewById(R.id.tv_parkdetail_ordinary_empty)).getText().toString();
        // Only the presence of both numbers is checked, not their order in the text.
        assertTrue(places, places.contains("300") && places.contains("42"));
        assertEquals("5 yuan the first hour, then 2 yuan an hour",
                ((TextView) detail.findViewById(R.id.tv_paringdetail_chargerule)).getText().toString());
        // a car park the server no longer has: its error covers the page, the go button too
        ParkingDetailActivity gone = Robolectric.buildActivity(ParkingDetailActivity.class,
                new Intent(started).putExtra("carParkId", "k9")).setup().visible().get();
        // Id k9 is swapped into the same intent, and the server's reply for it leads to the
        // no-data text being shown, which is what waitFor polls for.
        AccountTestServer.waitFor(() -> gone.findViewById(R.id.noDataTxt).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // seen collects the texts on the page's whole decor view. The check requires the error
        // message to be present and the navigation label to be absent.
        List<String> seen = AccountTestServer.seen(gone.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("网络不给力，请检查网络") && !seen.contains("导航"));
    }

    @Test
    public void reservationFormSendsItsOrderToPayment() throws Exception {
        AccountTestServer.get();
        // Here the fix is set directly on the application companion rather than through GPS. The
        // form's distance text is derived from it.
        GreenwayApplication.Companion.setLocation(westLake());
        // A plain Activity serves as the launcher, so the intent startIntent builds can be
        // captured and used to build the form.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ReserveParkingActivity.startIntent(from, "s1", "k1");
        ReserveParkingActivity form = Robolectric.buildActivity(ReserveParkingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        AccountTestServer.waitFor(() -> form.parkNameView.getText().length() > 0);
        assertEquals("预约停车", ((com.norlebex.greenway.widget.TitleBar) form.findViewById(R.id.topbar)).getCenterTxt().getText().toString());
        assertEquals("North gate car park", form.parkNameView.getText().toString());
        // Distance and address are joined with " | " in one view.
        assertEquals("1.85km | 2 Beishan Road, Hangzhou", form.distanceView.getText().toString());
        assertEquals("5 yuan the first hour, then 2 yuan an hour", form.ruleView.getText().toString());

        // Reserving starts the payment page and puts the order into the "data" extra as a
        // Serializable.
        form.reserveButton.performClick();
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(CytaRaPayActivity.class.getName(), pay.getComponent().getClassName());
        OrderBean order = (OrderBean) pay.getSerializableExtra("data");
        assertEquals("North gate car park", order.getAddress());
        assertEquals("5 yuan the first hour, then 2 yuan an hour", order.getFeeRule());
        // The order amount is compared exactly as the integer the form computed.
        assertEquals(1100, order.getOrderMoney());
    }

    @Test
    public void reservableCarParksListedAndTheCardOpensTheReservationForm() throws Exception {
        AccountTestServer.get();
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Same launcher pattern as the form, here opening the reservable map.
        FindParkingReserveActivity.startIntent(from);
        FindParkingReserveActivity map = Robolectric.buildActivity(FindParkingReserveActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        AccountTestServer.waitFor(() -> !map.parkListAdapter.getData().isEmpty());
        CarParkDetail first = (CarParkDetail) map.parkListAdapter.getData().get(0);
        assertEquals("North gate car park", first.getCarParkName());
        // a row tells no distance of 0 m (none without the visitor's fix)
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = ((RecyclerView) map.findViewById(R.id.rv_park)).getChildAt(0);
        assertEquals("North gate car park", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // No fix is set in this test, so the row must not claim a distance of 0m.
        assertTrue(!"0m".contentEquals(((TextView) row.findViewById(R.id.distance)).getText()));

        // its marker's card offers the reservation: the rules dialog, then the form for the car park
        map.onMarkerClick(map.parkingMapPresenter.findMarker(first));
        // Reserve on the card opens the rules dialog, and idling lets it show before its confirm
        // button is clicked, which starts the form with the car park's ids.
        map.mapParkContentView.findViewById(R.id.reserve).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        map.reserveHandler.getView().findViewById(R.id.tv_sure).performClick();
        Intent form = shadowOf(map).getNextStartedActivity();
        assertEquals(ReserveParkingActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("s1", form.getStringExtra("resource_id"));
        assertEquals("k1", form.getStringExtra("carParkId"));
    }
}
