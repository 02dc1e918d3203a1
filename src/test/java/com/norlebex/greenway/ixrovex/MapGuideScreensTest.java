package com.norlebex.greenway.ixrovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.ui.MainActivity;
import com.norlebex.greenway.ui.RouteListActivity;
import com.norlebex.greenway.ui.SearchGuideActivity;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.MainGuideFragment;

import app.util3.UrlSchemeDispatcher;
import map.MapUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The map guide: a scenic area's guide map (IxroVexActivity) marks the area's spots from the server and a
 * spot's card opens the walking map (MapDetailActivity, also link "map_navi"); the guide tab's overview of the
 * green way marks its scenic areas, searches, an area's card plays its commentary and opens the area's guide, its
 * Routes tab lists the routes, and with an area chosen it marks the area's spots;
 * link "guide_lines" opens a route's map (MapLineDetailActivity) with its stops; a scenic area's route list
 * (RouteListActivity) opens each route's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class MapGuideScreensTest {

    private static Intent opened(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void scenicGuideMarksSpotsAndTheCardOpensTheWalkingMap() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IxroVexActivity.Companion.startIntent(from, "s1", "West Lake Greenway", "");
        IxroVexActivity guide = Robolectric.buildActivity(IxroVexActivity.class, opened(from)).setup().get();
        TencentMap map = guide.mTencentMap;
        AccountTestServer.waitFor(() -> !map.getMapScreenMarkers().isEmpty());
        assertEquals("West Lake Greenway", ((com.norlebex.greenway.widget.TitleBar) guide.findViewById(R.id.map_guide_title_bar))
                .getCenterTxt().getText().toString());
        // the four spots marked; the last one's card is open, the map on it
        assertEquals(4, map.getMapScreenMarkers().size());
        assertTrue(shown(guide.findViewById(R.id.map_guide_map_content_view)).startsWith("Lotus Pond\nLotus in summer.\n"));
        assertEquals(30.24, map.getCameraPosition().target.latitude, 1e-6);
        // the tabs from the server's reply: the spots and the routes
        assertTrue(shown(guide.findViewById(R.id.map_guide_horizonal_tab_mhtv)).contains("Routes"));

        guide.onGoClick(MapUtils.getMapItemFromMarker(map.getMapScreenMarkers().get(0)));
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        org.robolectric.shadows.ShadowLocationManager gps = shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        MapDetailActivity walk = Robolectric.buildActivity(MapDetailActivity.class, opened(guide)).setup().get();
        assertEquals("Lotus Pond", ((TextView) walk.findViewById(R.id.activity_map_detail_title_tv)).getText().toString());
        // from the visitor's fix at the area's gate: the walk's length from them (in Chinese, like its time) and its time
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2437);
        fix.setLongitude(120.149);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(fix);
        TextView time = walk.findViewById(R.id.activity_map_detail_time_tv);
        AccountTestServer.waitFor(() -> time.getText().length() > 0);
        assertTrue(time.getText().toString(), time.getText().toString().matches("距您[\\d.]+ (公里|米)  \\|  步行\\d+分钟"));
    }

    @Test
    public void greenwayGuideMarksItsScenicAreas() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GreenwayGuideActivity.Companion.launch(from, false);
        GreenwayGuideActivity guide = Robolectric.buildActivity(GreenwayGuideActivity.class, opened(from)).setup().get();
        AccountTestServer.waitFor(() -> guide.getTencentMap().getMapScreenMarkers().size() == 3);
        assertEquals(3, guide.getTencentMap().getMapScreenMarkers().size());
        assertEquals("West Lake Greenway", MapUtils.getMapItemFromMarker(guide.getTencentMap().getMapScreenMarkers().get(0)).getName());
    }

    @Test
    public void guideTabSearchesAndAnAreasCardPlaysItsCommentaryAndOpensItsGuide() throws Exception {
        AccountTestServer.get();
        AccountTestServer.fix(30.259, 120.152);
        // an earlier range check found the user in the West Lake area, so this start's check, whenever it answers, leaves
        // the shown guide as it is (a first finding switches a shown guide to that area)
        com.norlebex.greenway.network.model.ScenicList known = new com.norlebex.greenway.network.model.ScenicList();
        known.setId("s1");
        known.setName("West Lake Greenway");
        GreenwayApplication.Companion.setScenicList(known);
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = screen.get();
        main.findViewById(R.id.navigation_btn_guide).performClick();
        // the guide opens on the user's area once the home tab has named it: its switch shows the green way's overview
        main.findViewById(R.id.home_guide_switch_greenway_tv).performClick();
        TencentMap map = ((MapView) main.findViewById(R.id.home_guide_view)).getMap();
        AccountTestServer.waitFor(() -> map.getMapScreenMarkers().size() == 3);

        ((TitleBar) main.findViewById(R.id.home_guide_title_bar)).getRightIv().performClick();
        assertEquals(SearchGuideActivity.class.getName(), opened(main).getComponent().getClassName());

        MainGuideFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof MainGuideFragment) tab = (MainGuideFragment) child;
            }
        }
        tab.onMarkerClick(map.getMapScreenMarkers().get(0));
        View card = main.findViewById(R.id.home_guide_map_content_view);
        // with its distance from the user (at the Broken Bridge)
        assertEquals("West Lake Greenway\nLakeside paths for walking and cycling.\n距您1.73公里\n1 Beishan Road, Hangzhou\n听讲解\n去这里\n详情\n", shown(card));
        AccountTestServer.fix(null, null);
        card.findViewById(R.id.map_info_detail_audio_btn).performClick();
        assertEquals("West Lake Greenway\n", shown(main.findViewById(R.id.view_map_audio_title)));
        card.findViewById(R.id.map_info_detail_third_btn).performClick();
        assertEquals("s1", opened(main).getStringExtra("id"));

        // the Routes tab lists the green way's routes
        click(main.findViewById(R.id.home_guide_horizonal_tab_mhtv), "Routes");
        MainGuideFragment guideTab = tab;
        AccountTestServer.waitFor(() -> routes(guideTab).contains("4.Cycling circuit"));
        assertTrue(routes(tab), routes(tab).startsWith("1.Lake loop\n4个景点\n180分钟\n查看路线\n2.Causeway walk\n"));

        // an area chosen (the home's area picker): its spots are marked, the button names the one in the middle
        click(main.findViewById(R.id.home_guide_horizonal_tab_mhtv), "Spots");
        main.setMScenic(new com.norlebex.greenway.ixrovex.model.Scenic("s1", "West Lake Greenway"));
        main.findViewById(R.id.navigation_btn_home).performClick();
        main.findViewById(R.id.navigation_btn_guide).performClick();
        AccountTestServer.waitFor(() -> map.getMapScreenMarkers().size() == 4);
        assertEquals("Broken Bridge", MapUtils.getMapItemFromMarker(map.getMapScreenMarkers().get(0)).getName());
        String see = shown(tab.getView());
        assertTrue(see, see.startsWith("West Lake Greenway\n") && !see.contains("null"));
        // the main screen goes to the background: later tests' events find no screen of this one taking their answers
        screen.pause().stop();
    }

    /** The texts of the guide tab's route list (its dialog), "" while it is not shown. */
    private static String routes(MainGuideFragment tab) {
        for (Fragment f : tab.getFragmentManager().getFragments()) {
            if (f instanceof map.guide.IxroVexDialog && f.getView() != null) {
                return shown(f.getView());
            }
        }
        return "";
    }

    /** Taps the shown view under root whose text is the given one. */
    private static void click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void routeLinkShowsTheRouteAndItsStops() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://guide_lines?scenic_id=s1&line_id=r2");
        MapLineDetailActivity line = Robolectric.buildActivity(MapLineDetailActivity.class, opened(from)).setup().get();
        AccountTestServer.waitFor(() -> line.findViewById(R.id.map_line_content_cl).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String shown = shown(line.findViewById(R.id.map_line_content_view));
        assertTrue(shown, shown.contains("Causeway walk\n4个景点\n全程2.8公里\n50分钟\n1\nBroken Bridge\n2\nCauseway Willows\n"));
        // the route's four stops marked on its map; a tap on a stop shows that stop's card with its commentary
        MapView mapView = line.findViewById(R.id.map_line_mapview);
        assertEquals(4, mapView.getMap().getMapScreenMarkers().size());
        Marker willows = null;
        for (Marker m : mapView.getMap().getMapScreenMarkers()) {
            if ("Causeway Willows".equals(MapUtils.getAudioFromMarker(m).getName())) willows = m;
        }
        Point p = mapView.getMap().getProjection().toScreenLocation(willows.getPosition());
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(shown(line.findViewById(R.id.map_line_poi_info_midv)).startsWith("Causeway Willows\nWillows along the causeway.\n听讲解\n"));
    }

    @Test
    public void scenicAreasRouteListOpensEachRoutesPage() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteListActivity.Companion.startIntent(from, "s1", "1");
        RouteListActivity routes = Robolectric.buildActivity(RouteListActivity.class, opened(from)).setup().get();
        View list = routes.findViewById(R.id.recyclerView);
        AccountTestServer.waitFor(() -> shown(list).contains("Causeway walk"));
        assertTrue(shown(list).startsWith("Lake loop\n"));
        assertTrue("the route's picture has room", ((ViewGroup) list).getChildAt(0).findViewById(R.id.pic).getHeight() > 1);
        ((ViewGroup) list).getChildAt(1).performClick();
        assertEquals("https://m.greenway.example/route?id=r2", opened(routes).getStringExtra("init_url"));
    }

    @Test
    public void routeListTurnedListsEachRouteOnce() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteListActivity.Companion.startIntent(from, "s1", "1");
        org.robolectric.android.controller.ActivityController<RouteListActivity> screen =
                Robolectric.buildActivity(RouteListActivity.class, opened(from)).setup();
        AccountTestServer.waitFor(() -> ((LoadingView) screen.get().findViewById(R.id.loadingView)).getState() == LoadingView.STATE_DISMISSED);
        int count = ((RecyclerView) screen.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
        screen.recreate();
        AccountTestServer.waitFor(() -> ((LoadingView) screen.get().findViewById(R.id.loadingView)).getState() == LoadingView.STATE_DISMISSED);
        assertEquals(count, ((RecyclerView) screen.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The texts a user sees in a view and its shown children. */
    private static String shown(View v) {
        if (!v.isShown()) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
