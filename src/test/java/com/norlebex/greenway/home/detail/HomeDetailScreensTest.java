package com.norlebex.greenway.home.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.widget.LoadingView;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util3.UrlSchemeDispatcher;

/**
 * The home part's detail screens on the server stand-in, opened the way the app opens them: the
 * route, travel-guide and spot links through the URL scheme (the spot's share opens the channels),
 * the notice from its id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeDetailScreensTest {

    private Activity host;

    @Before
    public void server() throws Exception {
        AccountTestServer.get();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Follows the link from the host and starts the screen it asked for. */
    private Activity open(String url, Class<? extends Activity> expected) {
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(host, url);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().visible().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void routeLinkOpensTheRouteWithItsName() throws Exception {
        Activity route = open("greenway://route_detail?id=r1", RouteDetailActivity.class);
        AccountTestServer.waitFor(() -> text(route, R.id.title).length() > 0);
        assertEquals("Lake loop", text(route, R.id.title));
        assertEquals(LoadingView.STATE_DISMISSED, ((LoadingView) route.findViewById(R.id.loadingView)).getState());
    }

    @Test
    public void guideLinkOpensTheGuideWithItsTitle() throws Exception {
        Activity guide = open("greenway://raiders_detail?id=g1", GuideDetailActivity.class);
        AccountTestServer.waitFor(() -> text(guide, R.id.title).length() > 0);
        assertEquals("A day by the lake", text(guide, R.id.title));
        assertEquals("Start early at the bridge.", text(guide, R.id.content));
    }

    @Test
    public void spotLinkShowsTheSpotAndItsShareOpensTheChannels() throws Exception {
        Activity spot = open("greenway://scenery_detail?id=p1", ScenicSpotDetailActivity.class);
        AccountTestServer.waitFor(() -> text(spot, R.id.distance).length() > 0);
        assertEquals("West Lake Greenway", text(spot, R.id.distance));
        ((com.norlebex.greenway.home.detail.widget.DetailTitleView) spot.findViewById(R.id.titleView)).getRightIv().performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((androidx.fragment.app.FragmentActivity) spot).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof app.dialog2.ShareDialog));
    }

    @Test
    public void noticeShowsItsTitleAndText() throws Exception {
        Intent intent = new Intent().putExtra(NoticeDetailActivity.EXTRA_NOTICE_ID, "nt1");
        Activity notice = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().visible().get();
        AccountTestServer.waitFor(() -> text(notice, R.id.title).length() > 0);
        assertEquals("Causeway closed for repairs", text(notice, R.id.title));
        assertEquals("The north causeway is closed on Monday morning for repairs.", text(notice, R.id.content));
    }

    @Test
    public void unknownOrMissingIdShowsErrorOrEmpty() throws Exception {
        Intent unknown = new Intent().putExtra(NoticeDetailActivity.EXTRA_NOTICE_ID, "no-such-notice");
        Activity failed = Robolectric.buildActivity(NoticeDetailActivity.class, unknown).setup().visible().get();
        LoadingView failedLoading = failed.findViewById(R.id.loadingView);
        AccountTestServer.waitFor(() -> failedLoading.getState() != LoadingView.STATE_LOADING);
        assertEquals(LoadingView.STATE_ERROR, failedLoading.getState());

        Activity noId = Robolectric.buildActivity(RouteDetailActivity.class, new Intent()).setup().visible().get();
        assertEquals(LoadingView.STATE_EMPTY, ((LoadingView) noId.findViewById(R.id.loadingView)).getState());
        assertEquals("", text(noId, R.id.title));
    }
}
