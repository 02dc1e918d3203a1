/*
 * Exercises the driving screens against the GreenWayServer returned by AccountTestServer, with the
 * user logged out before each test. Each test builds an activity with Robolectric, waits for
 * server data, then inspects views, the Tencent map's polylines and markers, the latest popup
 * window or the next started intent. Some tests set a pending mark id or marker on
 * DriverMap2Activity.Companion before building the activity, so that launch opens a marker's popup
 * by itself. One test points the API at a local HttpServer through the greenway.api.baseUrl system
 * property. Tests that need a user log in with their own phone number through
 * MobileLoginActivityTest.loginByPhone.
 */
package com.norlebex.greenway.home.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.ixrovex.MapDetailActivity;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;
import com.norlebex.greenway.network.model.DriverCategrories;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.sun.net.httpserver.HttpServer;

import home.adapter.DriverListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import server.GreenWayServer;

/**
 * The driving job: the driving home lists the server's driving cards and opens the map only for a
 * logged-in user; the map draws the route and the markers of the kinds shown at first, and lists
 * every marker kind; a check point's marker shows its pop-up, whose check-in counts the user.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverMapTest {

    /**
     * Kept so the tests can log in against the same server that setUp obtained.
     */
    private GreenWayServer server;

    /**
     * Logs out before every test so that login-gated actions start from the logged-out case; tests
     * that need a user log in themselves.
     */
    @Before
    public void loggedOut() throws Exception {
        server = AccountTestServer.get();
        LoginManager.getInstance().logout();
    }

    @Test
    public void drivingHomeListsTheCardsAndOpensTheMapOnceLoggedIn() throws Exception {
        DriverActivity home = Robolectric.buildActivity(DriverActivity.class).setup().get();
        RecyclerView cards = home.findViewById(R.id.playRecyclerView);
        // Unchecked cast: the cards list's adapter is taken to be a DriverListAdapter of
        // DriverCategrories.
        DriverListAdapter<DriverCategrories> adapter = (DriverListAdapter<DriverCategrories>) cards.getAdapter();
        // The cards arrive asynchronously, so the titles are read only after the adapter's data is
        // non-empty.
        AccountTestServer.waitFor(() -> !adapter.getMData().isEmpty());

        List<String> titles = new ArrayList<>();
        for (DriverCategrories card : adapter.getMData()) {
            titles.add(card.getTitle());
        }
        // List equality also checks order, so the server's cards must come in this order.
        assertEquals(List.of("Ring-road greenway drive", "Riverside drive"), titles);

        // the map needs a login: logged out, the login screen opens instead
        home.findViewById(R.id.driver_root_map).performClick();
        // getNextStartedActivity removes the intent it returns, so the call after login sees only
        // the intent started by the second click.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginHomeActivity.class.getName(), next.getComponent().getClassName());

        MobileLoginActivityTest.loginByPhone(server, "13800007777");
        home.findViewById(R.id.driver_root_map).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(DriverMap2Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void drivingMapDrawsTheRouteAndTheMarkersOfTheShownKinds() throws Exception {
        DriverMap2Activity map = Robolectric.buildActivity(DriverMap2Activity.class).setup().get();
        RecyclerView kinds = map.findViewById(R.id.rv_map_adapter);
        // Waits for all three marker kinds before counting them.
        AccountTestServer.waitFor(() -> kinds.getAdapter().getItemCount() == 3);
        assertEquals(3, kinds.getAdapter().getItemCount());

        TencentMap tencentMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        // A single polyline is the drawn route.
        AccountTestServer.waitFor(() -> tencentMap.getPolylines().size() == 1);
        assertEquals(1, tencentMap.getPolylines().size());
        // "Check point" and "Rest" are shown at first, "Camp" is not (and its marker is a camping one)
        List<String> shown = new ArrayList<>();
        // Collects the titles of the markers on screen in the order the map returns them: three
        // check points and one rest, with no camp.
        for (Marker marker : tencentMap.getMapScreenMarkers()) {
            shown.add(marker.getTitle());
        }
        assertEquals(List.of("Check point", "Check point", "Check point", "Rest"), shown);
        // The bar at the bottom: the riders' discussion group and sharing.
        assertEquals("讨论组", ((TextView) ((ViewGroup) map.findViewById(R.id.ll_talk)).getChildAt(0)).getText().toString());
        assertEquals("分享", ((TextView) ((ViewGroup) map.findViewById(R.id.ll_share)).getChildAt(0)).getText().toString());

        // Tapping the "Start gate" check point shows its pop-up; checking in there counts the user.
        MobileLoginActivityTest.loginByPhone(server, "13800007778");
        // The first on-screen marker is the "Start gate" check point, whose tag is "1".
        Marker gate = tencentMap.getMapScreenMarkers().get(0);
        assertEquals("1", gate.getTag());
        // Converts the marker's map position into screen pixels so the tap lands on the marker.
        Point at = tencentMap.getProjection().toScreenLocation(gate.getPosition());
        MapView view = map.findViewById(R.id.map_view);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share the down time t and the same point, 50 ms apart, which the map view
        // takes as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        // Runs main-looper tasks queued for the next 500 ms so that the popup shown after the tap
        // is open before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The pop-up gets the room for its check-in picture.
        assertTrue(popup.getContentView().findViewById(R.id.iv_daka).getWidth() > 200);
        TextView count = popup.getContentView().findViewById(R.id.tv_daka_number);
        // The check-in count comes from the server; it starts at "0" for this newly logged-in
        // user.
        AccountTestServer.waitFor(() -> "0".contentEquals(count.getText()));
        assertEquals("0", count.getText().toString());
        // Clicking the check-in picture checks the user in; the count then rises to "1" once the
        // server answers.
        popup.getContentView().findViewById(R.id.iv_daka).performClick();
        AccountTestServer.waitFor(() -> "1".contentEquals(count.getText()));
        assertEquals("1", count.getText().toString());

        // Picking the "Camp" kind draws the camp.
        kinds.measure(0, 0);
        kinds.layout(0, 0, 1000, 1000);
        kinds.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_job_task).performClick();
        List<String> withCamp = new ArrayList<>();
        for (Marker marker : tencentMap.getMapScreenMarkers()) {
            withCamp.add(marker.getTitle());
        }
        // The message is the full list of titles, so a failure shows which markers were drawn.
        assertTrue(withCamp.toString(), withCamp.contains("Camp"));
    }

    /**
     * Has no assertion: it passes as long as neither the share bar click nor the share-to-friend
     * click throws, on the first round or the second.
     */
    @Test
    public void sharingTheMapTwiceSharesItEachTime() {
        DriverMap2Activity map = Robolectric.buildActivity(DriverMap2Activity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            map.findViewById(R.id.ll_share).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.driver_share_friend_iv).performClick();
        }
    }

    @Test
    public void aPendingCheckPointNavigatesOnceTheHintIsSeen() throws Exception {
        MobileLoginActivityTest.loginByPhone(server, "13800007780");
        // Stores 10 under the map preference before launch; the test's name ties this value to the
        // hint having been seen already.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_time_map100", 0).edit().putInt("app_update_time_map100", 10).commit();
        // Set before the activity is built so that its launch opens the popup of mark 1 without a
        // tap.
        DriverMap2Activity.Companion.setPendingMarkId(1);
        ActivityController<DriverMap2Activity> map = Robolectric.buildActivity(DriverMap2Activity.class).setup();
        AccountTestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The popup's navigation button must start MapDetailActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.navi).performClick();
        assertEquals(MapDetailActivity.class.getName(), shadowOf(map.get()).getNextStartedActivity().getComponent().getClassName());
        // Destroys the activity so that the pending mark's launch does not carry into other tests.
        map.destroy();
    }

    @Test
    public void aPendingCampShowsNoCheckIn() throws Exception {
        MobileLoginActivityTest.loginByPhone(server, "13800007781");
        // Mark 3 is the camp; its popup must hide the check-in block.
        DriverMap2Activity.Companion.setPendingMarkId(3);
        ActivityController<DriverMap2Activity> map = Robolectric.buildActivity(DriverMap2Activity.class).setup();
        AccountTestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.rl_daka).getVisibility());
        map.destroy();
    }

    @Test
    public void routeLinesWithoutDataDrawNoLine() throws Exception {
        // a server whose route lines come without data (and that knows nothing else)
        HttpServer lines = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicBoolean answered = new AtomicBoolean();
        // Each request gets the same body with null data; only paths ending in routeLines get
        // status 200, every other path gets 404.
        lines.createContext("/", ex -> {
            boolean line = ex.getRequestURI().getPath().endsWith("routeLines");
            ex.sendResponseHeaders(line ? 200 : 404, 0);
            ex.getResponseBody().write("{\"ret\":0,\"data\":null}".getBytes());
            ex.close();
            // compareAndSet(false, line) sets the flag only when a routeLines request is answered;
            // other requests leave it as it is, and once true it stays true.
            answered.compareAndSet(false, line);
        });
        lines.start();
        // Sends the activity's API calls to this local server instead of the shared test server.
        System.setProperty("greenway.api.baseUrl", "http://127.0.0.1:" + lines.getAddress().getPort() + "/");
        DriverMap2Activity map = Robolectric.buildActivity(DriverMap2Activity.class).setup().get();
        AccountTestServer.waitFor(answered::get);
        // The route answer is handled off the main thread; the sleep gives that time, and idle()
        // then runs the main-thread work it posted before the polylines are counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // stop(0) closes the server at once, with no wait for open exchanges.
        lines.stop(0);
        // A route answer with null data must leave the map without a polyline.
        assertEquals(0, ((MapView) map.findViewById(R.id.map_view)).getMap().getPolylines().size());
    }

    @Test
    public void aPendingMarkerOpensOnlyTheLaunchItWasFor() throws Exception {
        // The pending marker "1" belongs to the first launch only; that launch shows its popup and
        // is then destroyed.
        DriverMap2Activity.Companion.setPendingMarker("1");
        Robolectric.buildActivity(DriverMap2Activity.class).setup().destroy();
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Robolectric.buildActivity(DriverMap2Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame checks identity: the second launch must show no popup of its own, so the
        // latest popup is still the first one.
        assertSame(first, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void driverHelpAsksForTheLocationAndLocatesOnceGranted() {
        DriverHelpActivity help = Robolectric.buildActivity(DriverHelpActivity.class).setup().get();
        // The help screen asks for both location permissions on start, coarse first.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(help).getLastRequestedPermission();
        assertEquals(List.of(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION),
                List.of(asked.requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric does not call the permission callback by itself, so it is called by hand; 0
        // is PackageManager.PERMISSION_GRANTED for both permissions.
        help.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0});
        // Once both are granted the map's my-location layer is on.
        assertTrue(((MapView) help.findViewById(R.id.map_view)).getMap().isMyLocationEnabled());
    }
}
