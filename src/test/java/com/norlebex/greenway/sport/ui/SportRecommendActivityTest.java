/*
 * Robolectric tests drive the sport recommendation screens against a local GreenWayServer that
 * each test starts and stops. setUp fakes a connected Wi-Fi network and points the HTTP layer at
 * that server through a system property. It then logs a phone number in over plain OkHttp, asking
 * for a code and logging in with the code the server recorded, and hands the returned user and
 * token to LoginManager and the cookie store. tearDown undoes each of these steps. The tests poll
 * the main looper with await until server data reaches the adapters, then check list contents and
 * the intents the screens start.
 */
package com.norlebex.greenway.sport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlebex.greenway.R;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.system.GreenwayApplication;
import com.tencent.wltsdk.base.network.CookiesKt;
import com.tencent.wltsdk.base.network.HttpManager;

import app.synotra.RecommendRouteAdapter;
import app.util3.UrlSchemeDispatcher;

import java.util.function.BooleanSupplier;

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
 * The sport page as the app opens it (the "short_home" link): the recommended running tracks and
 * cycling routes from the server, a route starting its workout, and the full list of a sport type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class SportRecommendActivityTest {
    /**
     * Started fresh in setUp and closed in tearDown; its baseUrl is the prefix of every request
     * the test and the app make.
     */
    private GreenWayServer server;
    /**
     * The base URL property as it was before this test, or null if it was unset, so tearDown can
     * restore it rather than leave this server's address to later tests in the same JVM.
     */
    private String previousBaseUrl;

    @Before
    public void setUp() throws Exception {
        // The active network gets Wi-Fi transport and internet capability, so anything asking
        // ConnectivityManager sees a connected network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // Port 0 lets the system pick a free port, and baseUrl() reflects whichever port was
        // chosen.
        server = GreenWayServer.start(0);
        previousBaseUrl = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        // Cleared before logging in so a token left by another test is not sent with this user's
        // requests.
        CookiesKt.removeAllCookies();
        OkHttpClient http = new OkHttpClient();
        String phone = "13800000073";
        // sendCode must come before login, because codeSentTo(phone) reads the code the server
        // issued for this phone.
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        // The login response's "data" object carries both the User fields and the token.
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        LoginManager.getInstance().loginSuccess(new Gson().fromJson(data, User.class));
        CookiesKt.setCookie("127.0.0.1", "token=" + data.get("token").getAsString());
    }

    @After
    public void tearDown() {
        // A null previous value means the property was unset, so it is cleared rather than set to
        // null.
        if (previousBaseUrl != null) {
            System.setProperty(HttpManager.BASE_URL_PROPERTY, previousBaseUrl);
        } else {
            System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        }
        // Logged out so the next test does not start as this user.
        LoginManager.getInstance().logout();
        CookiesKt.removeAllCookies();
        server.close();
    }

    /**
     * Polls at most 500 times, running due main-looper tasks and then sleeping 10 ms, which is
     * about 5 s of sleep in all. On timeout it returns without failing, so the assertion that
     * follows reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theSportLinkShowsTheRoutesAndARouteStartsItsWorkout() throws Exception {
        // A bare activity serves only as the context that dispatches the link, so the intent it
        // starts can be read from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://short_home");
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(SportRecommendActivity.class.getName(), opened.getComponent().getClassName());

        // Building the page from the captured intent gives it the same extras the link produced.
        SportRecommendActivity page = Robolectric.buildActivity(SportRecommendActivity.class, opened).setup().get();
        assertEquals("绿道运动", ((com.norlebex.greenway.widget.TitleBar) page.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        RecyclerView routes = page.findViewById(R.id.recycleView);
        // The adapter is only set once the server's tracks arrive, so checking earlier would find
        // null.
        await(() -> routes.getAdapter() != null);
        RecommendRouteAdapter tracks = (RecommendRouteAdapter) routes.getAdapter();
        assertEquals(2, tracks.getData().size());
        assertEquals("Lakeside running track", tracks.getData().get(0).getName());
        // the last track's "see more" with its arrow
        routes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // A RecyclerView creates no child views until it has been measured and laid out, so
        // without this getChildAt would return null.
        routes.layout(0, 0, 1080, routes.getMeasuredHeight());
        // Index size - 1 is the last row, so with two tracks this is child 1.
        android.widget.ImageView more = routes.getChildAt(tracks.getData().size() - 1).findViewById(R.id.moreIcon);
        assertTrue(more.isShown() && more.getDrawable() != null);

        // The adapter is read again after the tab switch because the cycling tab may install a
        // different one.
        page.findViewById(R.id.cycleTrack).performClick();
        RecommendRouteAdapter cycling = (RecommendRouteAdapter) routes.getAdapter();
        assertEquals("Lake cycling circuit", cycling.getData().get(0).getName());
        // No workout yet: the history tab says so.
        page.findViewById(R.id.historyTrack).performClick();
        // The history tab's empty tip appears because this user has recorded no workout.
        assertEquals(View.VISIBLE, page.findViewById(R.id.noTrackTip).getVisibility());
        assertEquals(page.getString(R.string.no_history_track_tip), ((TextView) page.findViewById(R.id.noTrackTip)).getText().toString());

        // The cycling button starts SportDetailActivity with type "cycling" in the TYPE extra.
        page.findViewById(R.id.cycling).performClick();
        Intent workout = shadowOf(page).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), workout.getComponent().getClassName());
        assertEquals("cycling", workout.getStringExtra(SportDetailActivity.TYPE));
    }

    @Test
    public void theRouteListOfASportTypeComesFromTheServer() throws Exception {
        // SPORT_TYPE 3 is the cycling code, so the first route expected is the same cycling
        // circuit the cycling tab showed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportRecommendListActivity.class).putExtra("SPORT_TYPE", 3);
        SportRecommendListActivity list = Robolectric.buildActivity(SportRecommendListActivity.class, intent).setup().get();
        // Both the adapter and its first item must exist before the count and title can be
        // checked.
        await(() -> list.mAdapter != null && list.mAdapter.getItem(0) != null);
        assertTrue(list.mAdapter.getItemCount() > 0);
        assertEquals("Lake cycling circuit", ((com.norlebex.greenway.network.model.SportRoute) list.mAdapter.getItem(0)).getTitle());
    }
}
