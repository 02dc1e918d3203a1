/*
 * Drives the camping map end to end under Robolectric against a local GreenWayServer. A dispatched
 * link starts CampingActivity, which starts CampingMap2Activity and finishes; the map then shows
 * five markers loaded from the server. Tapping one site's marker opens a card popup with its
 * details and visitor count. The card's status badge stores the site in CampingComiit and starts
 * the reports screen, and the marker-kind buttons hide and redraw the camp markers. setUp marks
 * the network as connected and points HttpManager's base-URL system property at the server;
 * tearDown undoes both and clears the shared site.
 */
package com.norlebex.greenway.home.camping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.wltsdk.base.network.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util3.UrlSchemeDispatcher;
import server.GreenWayServer;

/**
 * The camping map as the app's link opens it (greenway://campingHome → CampingActivity → CampingMap2Activity): the
 * sites from the server on the map (in the app's own GreenwayApplication), a site's card on a tap, its crowd reports from the card's status badge.
 */
@RunWith(RobolectricTestRunner.class)
public class CampingMapTest {
    /**
     * Started anew for each test on port 0, so the system picks a free port; baseUrl() then gives
     * the address with that port.
     */
    private GreenWayServer server;
    /**
     * The property's value before the test, or null, so tearDown can put back exactly what was
     * there.
     */
    private String previousBaseUrl;

    @Before
    public void setUp() throws Exception {
        // The active network is given Wi-Fi transport and internet capability, so app code that
        // checks connectivity sees a connected device.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        server = GreenWayServer.start(0);
        previousBaseUrl = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        // Set before any activity is built, so the app's requests go to the local server and not
        // to its configured host.
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        // System properties are shared by the whole JVM; restoring the earlier value instead of
        // always clearing keeps a setting made outside the test.
        if (previousBaseUrl != null) {
            System.setProperty(HttpManager.BASE_URL_PROPERTY, previousBaseUrl);
        } else {
            System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        }
        // The badge click in the test stores a site in this singleton, which would otherwise
        // remain for later tests.
        CampingComiit.INSTANCE.setMarkerData(null);
        server.close();
    }

    /**
     * Polls at most 500 times, idling the main looper and sleeping 10 ms each round, so about five
     * seconds in all. It returns without failing on timeout, which leaves the assertion after it
     * to report the problem.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Takes the next intent the activity started. The assertion makes a missing launch fail here
     * instead of as a NullPointerException later.
     */
    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Taps the marker with the map zoomed in on it, as a user would pick one site among its neighbours. */
    private static void tap(MapView view, TencentMap map, Marker marker) {
        // Zoom 18 spreads nearby markers apart, so the touch lands on this marker alone.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 18));
        // The projection turns the marker's map position into the screen pixel that the touch
        // events use.
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        // The same point 50 ms after the down event: a short down-up pair that counts as a tap,
        // not as a drag or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        // Advances the main looper's clock 400 ms, so tap handling that is posted with a delay
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void theCampingLinkShowsTheSitesAndASitesCardAndReports() throws Exception {
        // A bare activity to dispatch the link from; its shadow records the intents it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(host, "greenway://campingHome");
        Intent entry = next(host);
        assertEquals(CampingActivity.class.getName(), entry.getComponent().getClassName());

        CampingActivity camping = Robolectric.buildActivity(CampingActivity.class, entry).setup().get();
        // CampingActivity only forwards: it starts the map screen and finishes during its own
        // setup.
        assertTrue(camping.isFinishing());
        Intent mapIntent = next(camping);
        assertEquals(CampingMap2Activity.class.getName(), mapIntent.getComponent().getClassName());

        CampingMap2Activity activity = Robolectric.buildActivity(CampingMap2Activity.class, mapIntent).setup().get();
        MapView mapView = activity.findViewById(R.id.map_view);
        TencentMap map = mapView.getMap();
        // The markers come from the server's answer off the main thread, so the test waits until
        // all five are on the map.
        await(() -> map.getMapScreenMarkers().size() == 5);
        List<String> names = new ArrayList<>();
        Marker lakeside = null;
        // Keeps the Lakeside marker so it can be tapped below; if the server had no such site, tap
        // would be given null.
        for (Marker m : map.getMapScreenMarkers()) {
            names.add(m.getTitle());
            if ("Lakeside camp".equals(m.getTitle())) {
                lakeside = m;
            }
        }
        // The five titles mix camp sites with other kinds of place, which the kind filter at the
        // end of the test tells apart.
        assertTrue(names.containsAll(List.of("Lakeside camp", "Forest camp", "Lakeside car park", "Longxiangqiao station", "Camp toilets")));

        tap(mapView, map, lakeside);
        // The card is a popup shown after the tap; both checks are needed because the latest popup
        // may exist without showing yet.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = card.getContentView();
        assertEquals("Lakeside camp", ((TextView) content.findViewById(R.id.driver_pop_title)).getText().toString());
        assertEquals("Tent pitches by the lake, water and toilets nearby.",
                ((TextView) content.findViewById(R.id.driver_pop_message)).getText().toString());
        // The site lies in a scenic area: the card shows the area's visitor count for its heat map.
        assertEquals(View.VISIBLE, content.findViewById(R.id.hotPic).getVisibility());
        // The visitor count comes from the scenic area that holds the site, in the text shown on
        // the card.
        assertEquals("1280 people", ((TextView) content.findViewById(R.id.peopleNumber)).getText().toString());
        // the card's close button and the like button show their pictures, as the map's location button and legend arrow
        assertNotNull(((ImageView) content.findViewById(R.id.driver_close)).getDrawable());
        // Each image view must have a drawable set; a missing picture resource would leave it
        // null.
        assertNotNull(((ImageView) content.findViewById(R.id.driver_want_iv2)).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.driver_location)).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.driver_arrow_top)).getDrawable());

        // The badge click stores the site in CampingComiit before it starts the reports screen, so
        // the checks that follow read the site as the server gave it.
        content.findViewById(R.id.camping_status).performClick();
        assertEquals(CampingCommitActivity.class.getName(), next(activity).getComponent().getClassName());
        // The server gives Lakeside two reports, and the first has the degree COMMON.
        assertEquals(2, CampingComiit.INSTANCE.getMarkerData().getCommits().size());
        assertEquals("COMMON", CampingComiit.INSTANCE.getMarkerData().getCommits().get(0).getDegree());

        // the marker-kind buttons: the camp kind off hides the camps (dark text), on again draws them (white text)
        RecyclerView kinds = activity.findViewById(R.id.rv_map_adapter);
        // Measuring and laying out the kind list creates its item views, so getChildAt can reach
        // them.
        kinds.measure(0, 0);
        kinds.layout(0, 0, 1000, 1000);
        View campKind = null;
        for (int i = 0; i < kinds.getChildCount(); i++) {
            // Finds the camp kind by its label text; if two children matched, the last one would
            // win.
            if ("露营点".contentEquals(((TextView) kinds.getChildAt(i).findViewById(R.id.tv_icon)).getText())) {
                campKind = kinds.getChildAt(i);
            }
        }
        TextView campLabel = campKind.findViewById(R.id.tv_icon);
        // the button, the part tapped, holds the kind's icon and name, each with room
        View campButton = campKind.findViewById(R.id.rl_job_task);
        // The tapped button must be at least as tall as its label, and the label must have a
        // laid-out height, so a collapsed button or label fails here.
        assertTrue(campButton.getHeight() >= campLabel.getHeight() && campLabel.getHeight() > 0);
        assertEquals(campButton, campLabel.getParent());
        assertTrue(campKind.findViewById(R.id.iv_icon).getWidth() > 0);
        // The first click turns the camp kind off: the label goes dark and only the three markers
        // that are not camps stay.
        campKind.findViewById(R.id.rl_job_task).performClick();
        assertEquals(Color.parseColor("#333333"), campLabel.getCurrentTextColor());
        // Compared as sets, because the test does not depend on the order in which the map lists
        // its markers.
        assertEquals(java.util.Set.of("Lakeside car park", "Longxiangqiao station", "Camp toilets"), new java.util.HashSet<>(titles(map)));
        // The second click turns the kind back on: the label goes white and both camps are drawn
        // again; containsAll allows the other markers to stay as well.
        campKind.findViewById(R.id.rl_job_task).performClick();
        assertEquals(Color.WHITE, campLabel.getCurrentTextColor());
        assertTrue(titles(map).containsAll(List.of("Lakeside camp", "Forest camp")));
    }

    /**
     * Titles of the markers on the map right now, in the order the map lists them.
     */
    private static List<String> titles(TencentMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            titles.add(m.getTitle());
        }
        return titles;
    }
}
