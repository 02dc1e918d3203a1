/*
 * Tests, under Robolectric with GreenwayApplication, the bike challenge screen that the shareBike
 * link opens, against a local GreenWayServer. setUp marks the network as connected and points
 * HttpManager's base URL at the server. It then signs in a phone number over plain OkHttp: it
 * requests a code, logs in with the code the server recorded, and hands the user to LoginManager
 * and the token to the cookie store, so the app's own calls run as that user. The main test
 * follows the page's buttons to the bikes, group and tips screens, then opens the honour wall
 * popup and a badge's challenge. A second test checks that moving the bikes pager selects the
 * matching tab.
 */
package com.norlebex.greenway.home.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlebex.greenway.R;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import com.tencent.wltsdk.base.network.CookiesKt;

import com.norlebex.greenway.network.model.HeaderListTag;
import com.tencent.wltsdk.base.network.HttpManager;
import com.norlebex.greenway.system.GreenwayApplication;

import app.challenge.ChallengeBikeFragment;
import app.util3.UrlSchemeDispatcher;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import server.GreenWayServer;

/**
 * The shareBike link opens the bike challenge, whose first page loads its tags from the server
 * stand-in; for a user without orders yet, the "mine" page opens the honour wall of the challenges' badges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class ChallengeBikeActivityTest {
    /**
     * Started for each test on a free port and closed in tearDown.
     */
    private GreenWayServer server;
    private String previousBaseUrl;

    @Before
    public void setUp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        server = GreenWayServer.start(0);
        previousBaseUrl = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        // logged in, with no challenge order yet
        OkHttpClient http = new OkHttpClient();
        // The login goes straight to the server's endpoints instead of through the app's login
        // screens.
        String phone = "13800000073";
        // A code must be requested first; login then uses server.codeSentTo to read the code the
        // server issued for this number, so no message has to be received.
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        // The user's fields sit under the response's data object, and that object also holds the
        // token used below.
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        LoginManager.getInstance().loginSuccess(new Gson().fromJson(data, User.class));
        CookiesKt.setCookie("127.0.0.1", "token=" + data.get("token").getAsString());
    }

    @After
    public void tearDown() {
        // Logs out and clears the cookies, so the next test starts signed out unless its own setUp
        // signs in.
        LoginManager.getInstance().logout();
        CookiesKt.removeAllCookies();
        if (previousBaseUrl != null) {
            System.setProperty(HttpManager.BASE_URL_PROPERTY, previousBaseUrl);
        } else {
            System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        }
        server.close();
    }

    @Test
    public void theShareBikeLinkOpensTheBikeChallengeWithTheServersTags() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://shareBike");
        // The dispatcher starts the activity from the given one, and the shadow records the intent
        // for the builder below.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ChallengeBikeActivity.class.getName(), started.getComponent().getClassName());

        ChallengeBikeActivity bike = Robolectric.buildActivity(ChallengeBikeActivity.class, started).setup().get();
        List<HeaderListTag> tags = null;
        // The tags load in the background into the first page's fragment. The loop waits up to
        // about five seconds and reads the fragment again each round, because the pager may not
        // have created it yet.
        for (int i = 0; i < 500 && tags == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            // The first fragment can be null until the pager creates it, which is why the next
            // line checks for null before reading headerList.
            ChallengeBikeFragment page = (ChallengeBikeFragment) bike.mPageAdapter.getFragments().get(0);
            tags = page == null ? null : page.headerList;
        }
        // The server gives two tags, and the first is named Cycling.
        assertEquals(2, tags.size());
        assertEquals("Cycling", tags.get(0).getName());
        // The page's buttons: the bikes (a list and a map tab) and the riders' groups (a join button).
        bike.findViewById(R.id.iv_bike).performClick();
        // Each button starts an activity; its intent is taken from the shadow and built, to check
        // the screen it opens.
        com.norlebex.greenway.home.list.DriverBikes bikes = Robolectric.buildActivity(com.norlebex.greenway.home.list.DriverBikes.class,
                shadowOf(bike).getNextStartedActivity()).setup().get();
        com.google.android.material.tabs.TabLayout bikeTabs = bikes.findViewById(R.id.tabLayout);
        assertEquals("列表", bikeTabs.getTabAt(0).getText().toString());
        assertEquals("地图", bikeTabs.getTabAt(1).getText().toString());
        bike.findViewById(R.id.iv_wechat).performClick();
        Activity groups = Robolectric.buildActivity(com.norlebex.greenway.home.list.DriverGroupChat.class,
                shadowOf(bike).getNextStartedActivity()).setup().get();
        assertEquals("加入群聊", ((TextView) groups.findViewById(R.id.tv_join)).getText().toString());
        // The safety tips (the category whose id is empty) open on their own page.
        ChallengeBikeFragment first = (ChallengeBikeFragment) bike.mPageAdapter.getFragments().get(0);
        // The tips button needs the safety data loaded into the first page, so the click waits
        // until getSafeData no longer returns null.
        for (int i = 0; i < 500 && ChallengeBikeFragment.getSafeData(first) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        bike.findViewById(R.id.iv_tips).performClick();
        Activity tips = Robolectric.buildActivity(com.norlebex.greenway.home.list.DriverArt.class, shadowOf(bike).getNextStartedActivity()).setup().get();
        assertEquals("Riding safety tips", ((TextView) tips.findViewById(R.id.driver_art_title)).getText().toString());
        // The bar names its two pages.
        assertEquals("骑行挑战", ((TextView) bike.findViewById(R.id.navigation_home_txt)).getText().toString());
        assertEquals("我的", ((TextView) bike.findViewById(R.id.navigation_mine_txt)).getText().toString());

        // The honour wall is a popup; polling takes the latest popup the application has shown.
        bike.findViewById(R.id.rl_honor).performClick();
        PopupWindow wall = null;
        for (int i = 0; i < 500 && wall == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            wall = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertTrue(wall.isShowing());
        // The popup's content is a container whose first child is the badge list.
        RecyclerView honours = (RecyclerView) ((ViewGroup) wall.getContentView()).getChildAt(0);
        // Layout creates the holder at position 0, which would otherwise be null.
        honours.measure(0, 0);
        honours.layout(0, 0, 1000, 1000);
        android.view.View badge = honours.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lake cycling challenge", ((TextView) badge.findViewById(R.id.tv_title)).getText().toString());
        // A badge not held yet: its buttons say what they do, and "去挑战" opens its challenge.
        assertEquals("排行榜", ((TextView) badge.findViewById(R.id.tv_paiming)).getText().toString());
        // Both buttons of a badge the user does not hold yet must have their labels set.
        assertEquals("去挑战", ((TextView) badge.findViewById(R.id.tv_ok1)).getText().toString());
        // For a badge not held yet, this button starts ChallengeHome.
        badge.findViewById(R.id.tv_ok1).performClick();
        assertEquals(ChallengeHome.class.getName(), shadowOf(bike).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipingTheBikePagesSelectsTheirTab() {
        // Built without an intent or a server, since the pager and its tabs work without loaded
        // data.
        com.norlebex.greenway.home.list.DriverBikes bikes = Robolectric.buildActivity(com.norlebex.greenway.home.list.DriverBikes.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) bikes.findViewById(R.id.vp_pager)).setCurrentItem(1);
        // Moving the pager directly, with no touch, checks that the tab selection follows the
        // page.
        assertEquals(1, ((com.google.android.material.tabs.TabLayout) bikes.findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }
}
