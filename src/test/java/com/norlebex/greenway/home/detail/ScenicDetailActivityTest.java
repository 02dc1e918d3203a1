package com.norlebex.greenway.home.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Proxy;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.list.RouteListActivity;
import com.norlebex.greenway.home.list.ScenicPlayFragmentListActivity;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;
import com.tencent.map.geolocation.TencentLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util3.UrlSchemeDispatcher;

/** A scenic area's detail, opened from its link the way the home page opens it, shows the area from the server. */
@RunWith(RobolectricTestRunner.class)
public class ScenicDetailActivityTest {

    @Test
    public void scenicLinkOpensTheAreaWithItsName() throws Exception {
        AccountTestServer.get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(host, "greenway://scenic_card?id=s1");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ScenicDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ScenicDetailActivity.class, started).setup().visible().get();
        View root = detail.getWindow().getDecorView();
        // the head (with its season and its features), the sections (must play, the area's route, guides, best photo
        // spots), questions and comments
        String[] expected = {"West Lake Greenway", "2 图", "1 Beishan Road, Hangzhou", "Spring: peach blossom on the causeway",
                "Lake views", "Ten classic scenes", "1280 people", "Broken Bridge",
                "Cycling circuit", "A day by the lake", "Causeway Willows", "1 questions", "Worth a full day."};
        AccountTestServer.waitFor(() -> java.util.Arrays.stream(expected).allMatch(texts(root)::contains));
        String shown = texts(root);
        for (String text : expected) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertFalse(shown.contains("null"));
        assertFalse(detail.findViewById(R.id.loadingView).isShown());
        // "more to play" is titled above its entries
        assertTrue(shown.indexOf("More to play") < shown.indexOf("Blossoms on the causeway"));

        // the route section's "see all" opens the area's route list, which lists the route
        detail.findViewById(R.id.routeView).findViewById(R.id.allButton).performClick();
        Intent routes = shadowOf(detail).getNextStartedActivity();
        assertEquals(RouteListActivity.class.getName(), routes.getComponent().getClassName());
        assertEquals("s1", routes.getStringExtra("SCENIC_DETAIL_ID"));
        Activity list = Robolectric.buildActivity(RouteListActivity.class, routes).setup().visible().get();
        AccountTestServer.waitFor(() -> texts(list.getWindow().getDecorView()).contains("Cycling circuit"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("全程15.0公里"));
        // the list is titled, its route's picture has room, and the route opens its page
        assertTrue(texts(list.findViewById(R.id.titleBar)).contains("路线"));
        assertTrue(list.findViewById(R.id.imageView).getHeight() > 20);
        click(find(list.findViewById(R.id.routeRecyclerView), "Cycling circuit"));
        assertEquals("r4", shadowOf(list).getNextStartedActivity().getStringExtra("ROUTE_ID"));

        // the must-play spots side by side, each with its picture's room; "see all" opens the list of the tab shown
        View mustPlay = detail.findViewById(R.id.mustPlayView);
        assertTrue(texts(mustPlay).contains("Causeway Willows"));
        assertTrue(mustPlay.findViewById(R.id.imageView).getHeight() > 20);
        mustPlay.findViewById(R.id.allButton).performClick();
        Intent plays = shadowOf(detail).getNextStartedActivity();
        assertEquals(ScenicPlayFragmentListActivity.class.getName(), plays.getComponent().getClassName());
        assertEquals("1", plays.getStringExtra("SCENIC_PLAY_TYPE"));
        Activity playList = Robolectric.buildActivity(ScenicPlayFragmentListActivity.class, plays).setup().visible().get();
        assertTrue(texts(playList.findViewById(R.id.titleBar)).contains("Must play"));
        // a guide opens its page
        click(find(detail.findViewById(R.id.guideView), "A day by the lake"));
        assertEquals("g1", shadowOf(detail).getNextStartedActivity().getStringExtra("GUIDE_ID"));

        // the best photo spots and the facilities get room for their pictures
        assertTrue(detail.findViewById(R.id.bestTakeView).findViewById(R.id.imageView).getHeight() > 20);
        assertTrue(detail.findViewById(R.id.facilitiesRecyclerView).findViewById(R.id.imageView).getHeight() > 20);
        // a best photo spot opens its page with its name and, from the user's fix, how far it is
        fix(westLake());
        click(find(detail.findViewById(R.id.bestTakeView), "Causeway Willows"));
        Intent take = shadowOf(detail).getNextStartedActivity();
        assertEquals(TakeDetailActivity.class.getName(), take.getComponent().getClassName());
        Activity spot = Robolectric.buildActivity(TakeDetailActivity.class, take).setup().visible().get();
        AccountTestServer.waitFor(() -> texts(spot.getWindow().getDecorView()).contains("Willows along the causeway."));
        assertTrue(texts(spot.getWindow().getDecorView()).contains("Causeway Willows"));
        assertEquals("距您604米 | West Lake Greenway", ((TextView) spot.findViewById(R.id.distance)).getText().toString());
        assertTrue(((TextView) spot.findViewById(R.id.navigation)).getText().length() > 0);
        assertFalse(texts(spot.getWindow().getDecorView()).contains("null"));

        // without an area's id the page lists no area's questions or comments
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(host, "greenway://scenic_card");
        View none = Robolectric.buildActivity(ScenicDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get()
                .getWindow().getDecorView();
        AccountTestServer.waitFor(() -> texts(none).contains("暂无评论"));
        assertFalse(texts(none), texts(none).contains("Can I bring a bike?") || texts(none).contains("Worth a full day."));
    }

    @Test
    public void titleBarHoldsItsBackButtonBelowTheStatusBar() throws Exception {
        AccountTestServer.get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(host, "greenway://scenic_card?id=s1");
        Activity detail = Robolectric.buildActivity(ScenicDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View bar = detail.findViewById(R.id.titleBar);
        assertTrue(bar.getHeight() >= bar.findViewById(R.id.back).getBottom());
        // the page's requests end before the test does: Robolectric's reset after it drops the display they may still use
        AccountTestServer.waitFor(() -> !detail.findViewById(R.id.loadingView).isShown());
    }

    @After
    public void forgetTheFix() throws Exception {
        fix(null);
    }

    /** The user's last fix, as the app's screens (GreenwayApplication) and its calls (LocationManager) know it. */
    private static void fix(TencentLocation location) throws Exception {
        GreenwayApplication.Companion.setLocation(location);
        java.lang.reflect.Field last = com.tencent.wltsdk.location.LocationManager.class.getDeclaredField("lastTencentLocation");
        last.setAccessible(true);
        last.set(com.tencent.wltsdk.location.LocationManager.INSTANCE, location);
    }

    /** A fix at the West Lake's gate. */
    private static TencentLocation westLake() {
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(), new Class<?>[]{TencentLocation.class},
                (proxy, method, args) -> method.getName().equals("getLatitude") ? (Object) 30.2437
                        : method.getName().equals("getLongitude") ? (Object) 120.149
                        : method.getReturnType() == double.class ? (Object) 0d : method.getReturnType() == float.class ? (Object) 0f
                        : method.getReturnType() == int.class ? (Object) 0 : method.getReturnType() == long.class ? (Object) 0L : null);
    }

    private static void click(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
