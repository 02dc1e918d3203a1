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
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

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
 * spot's card opens the walking map (MapDetailActivity, also link "map_navi"); link "guide_lines" opens a
 * route's map (MapLineDetailActivity) with its stops.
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
        // the four spots marked; the last one's card is open
        assertEquals(4, map.getMapScreenMarkers().size());
        assertTrue(texts(guide.findViewById(R.id.map_guide_map_content_view)).contains("Lotus Pond"));
        // the tabs from the server's reply: the spots and the routes
        assertTrue(texts(guide.findViewById(R.id.map_guide_horizonal_tab_mhtv)).contains("Routes"));

        guide.onGoClick(MapUtils.getMapItemFromMarker(map.getMapScreenMarkers().get(0)));
        MapDetailActivity walk = Robolectric.buildActivity(MapDetailActivity.class, opened(guide)).setup().get();
        assertEquals("Lotus Pond", ((TextView) walk.findViewById(R.id.activity_map_detail_title_tv)).getText().toString());
    }

    @Test
    public void greenwayGuideMarksEverySpot() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GreenwayGuideActivity.Companion.launch(from, false);
        GreenwayGuideActivity guide = Robolectric.buildActivity(GreenwayGuideActivity.class, opened(from)).setup().get();
        AccountTestServer.waitFor(() -> guide.getTencentMap().getMapScreenMarkers().size() == 6);
        assertEquals(6, guide.getTencentMap().getMapScreenMarkers().size());
        assertEquals("Broken Bridge", MapUtils.getMapItemFromMarker(guide.getTencentMap().getMapScreenMarkers().get(0)).getName());
    }

    @Test
    public void routeLinkShowsTheRouteAndItsStops() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://guide_lines?scenic_id=s1&line_id=r2");
        MapLineDetailActivity line = Robolectric.buildActivity(MapLineDetailActivity.class, opened(from)).setup().get();
        AccountTestServer.waitFor(() -> line.findViewById(R.id.map_line_content_cl).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String shown = texts(line.findViewById(R.id.map_line_content_view));
        assertTrue(shown, shown.contains("Causeway walk") && shown.contains("Broken Bridge"));
        // the route's four stops marked on its map
        assertEquals(4, ((MapView) line.findViewById(R.id.map_line_mapview)).getMap().getMapScreenMarkers().size());
    }

    /** The texts shown in a view and its children. */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
