/*
 * Drives the events-and-games screens end to end against a local server started per test, reaching
 * them through the app's link dispatcher as a user would. setUp reports a connected network,
 * starts the server, points the HTTP base URL at it, logs a user in and stores that user's token
 * as a cookie, and tearDown undoes each step. The single test reads the area's events and games,
 * taps a game, and enrols users straight over HTTP. It then opens "my events" and checks that only
 * the accepted enrolment shows. Fragments fill in asynchronously, so every check on a page first
 * polls with await until the page exists and has rows.
 */
package com.norlebex.greenway.games.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlebex.greenway.R;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.system.GreenwayApplication;
import com.tencent.wltsdk.base.network.CookiesKt;
import com.tencent.wltsdk.base.network.HttpManager;

import app.util3.UrlSchemeDispatcher;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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
 * Events and games as the app's links open them: the events of a scenic area and the games on
 * offer, then "my events" with the events the user has enrolled in (one enrolment each; a full
 * event takes no more).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class EventsGamesActivityTest {
    private GreenWayServer server;
    private String previousBaseUrl;
    private String token;

    @Before
    public void setUp() throws Exception {
        // Makes the shadowed ConnectivityManager report the active network as Wi-Fi with internet
        // capability.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // Port 0 is passed and baseUrl() is read back for every address, so no port number is
        // fixed in the test.
        server = GreenWayServer.start(0);
        // The previous value is kept so tearDown can restore it and later tests in the same JVM
        // see the property as it was.
        previousBaseUrl = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        CookiesKt.removeAllCookies();
        token = login("13800000074");
        // The cookie carries the token on the app's own requests to the local host; enrol sends it
        // as a Bearer header instead.
        CookiesKt.setCookie("127.0.0.1", "token=" + token);
    }

    /**
     * Logs in the way the app does, in two calls: request a code for the phone, then post phone
     * and code. The code is read back from the server, because no real SMS is sent. It marks the
     * returned user as logged in on the LoginManager singleton, so each call replaces the current
     * user, and returns that session's token.
     */
    private String login(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        // The user and its token sit under the response's "data" object; a missing field there
        // fails with a JSON or null-pointer exception.
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        LoginManager.getInstance().loginSuccess(new Gson().fromJson(data, User.class));
        return data.get("token").getAsString();
    }

    @After
    public void tearDown() {
        if (previousBaseUrl != null) {
            System.setProperty(HttpManager.BASE_URL_PROPERTY, previousBaseUrl);
        } else {
            System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        }
        LoginManager.getInstance().logout();
        CookiesKt.removeAllCookies();
        server.close();
    }

    /**
     * Runs queued main-looper tasks and sleeps 10 ms per round, for at most 500 rounds, about 5 s.
     * It doesn't fail on timeout; the assertion that follows fails instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Enrols as the enrol form sends it; the server's answer code (0 accepted). */
    private int enrol(String userToken, String eventId) throws Exception {
        // The id is pasted into the JSON unescaped, so it must contain no quote or backslash.
        String json = "{\"activityId\":\"" + eventId + "\",\"name\":\"Li\",\"nickName\":\"li\",\"sex\":\"1\",\"contactTel\":\"13800000074\"}";
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "enroll")
                .header("Authorization", "Bearer " + userToken)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().get("ret").getAsInt();
    }

    /** The screen's events page (0) or games page (1). */
    private static EventsListFragment page(Activity activity, int index) {
        // Because && binds tighter than ||, this reads as (index 0 and an EventsFragment) or
        // (index 1 and a games fragment). The first match wins, and null comes back while the
        // fragment isn't attached yet, which is why every await checks for null first.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (index == 0 && f instanceof EventsFragment || index == 1 && (f instanceof GamesFragment || f instanceof MyGamesFragment)) {
                return (EventsListFragment) f;
            }
        }
        return null;
    }

    @Test
    public void eventsOfAnAreaAndGamesThenMyEnrolledEvents() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://activityEvent?id=s1");
        // Robolectric records the started intent instead of launching it; the screen is then built
        // from that intent.
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(EventsGamesActivity.class.getName(), opened.getComponent().getClassName());
        EventsGamesActivity screen = Robolectric.buildActivity(EventsGamesActivity.class, opened).setup().get();
        assertEquals("活动赛事", ((com.norlebex.greenway.widget.TitleBar) screen.findViewById(R.id.topbar)).getCenterTxt().getText().toString());
        await(() -> page(screen, 0) != null && page(screen, 0).getAdapter().getItemCount() > 0);
        EventsFragment events = (EventsFragment) page(screen, 0);
        // Area s1 has one event; the same fragment's adapter gives its title as the row's first
        // value.
        assertEquals(1, events.getEvents().size());
        assertEquals("Lakeside night run", events.getAdapter().getRows().get(0).getFirst());
        await(() -> page(screen, 1) != null && page(screen, 1).getAdapter().getItemCount() > 0);
        assertEquals("Spot quiz", page(screen, 1).getAdapter().getRows().get(0).getFirst());
        // each game with its time
        assertEquals("2030-05-02 09:00", page(screen, 1).getAdapter().getRows().get(0).getSecond());
        // a tapped game opens its page
        androidx.recyclerview.widget.RecyclerView games = page(screen, 1).getView().findViewById(R.id.eventsList);
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        games.measure(0, 0);
        games.layout(0, 0, 320, 400);
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.norlebex.greenway.webview.WebViewActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getStringExtra(com.norlebex.greenway.webview.WebViewActivity.PARAM_INIT_URL).endsWith("/detail/gm1"));

        // First enrolment of this user in ev1 is accepted (0); repeating it is refused (1), one
        // enrolment per user.
        assertEquals(0, enrol(token, "ev1"));
        assertEquals(1, enrol(token, "ev1"));
        // ev1 takes two people: a second user fills it, a third is refused.
        String second = login("13800000075");
        String third = login("13800000076");
        assertEquals(0, enrol(second, "ev1"));
        assertEquals(1, enrol(third, "ev1"));
        // The two extra logins replaced the logged-in user, so the first user is restored and the
        // cookie reset to its token before "my events" loads.
        login("13800000074");
        CookiesKt.setCookie("127.0.0.1", "token=" + token);

        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://myActivityEvent");
        Intent mine = shadowOf(from).getNextStartedActivity();
        assertEquals(MyEventsGamesActivity.class.getName(), mine.getComponent().getClassName());
        MyEventsGamesActivity myScreen = Robolectric.buildActivity(MyEventsGamesActivity.class, mine).setup().get();
        assertEquals("My activities", ((com.norlebex.greenway.widget.TitleBar) myScreen.findViewById(R.id.topbar)).getCenterTxt().getText().toString());
        await(() -> page(myScreen, 0) != null && page(myScreen, 0).getAdapter().getItemCount() > 0);
        // Only ev1 appears, once, even though two enrolments were attempted: the refused repeat
        // left no second entry.
        assertEquals(1, ((EventsFragment) page(myScreen, 0)).getEvents().size());
        assertEquals("ev1", ((EventsFragment) page(myScreen, 0)).getEvents().get(0).getId());
        // the user takes part in no game yet
        await(() -> page(myScreen, 1) != null && page(myScreen, 1).getView() != null && myScreen.getString(R.string.no_data)
                .contentEquals(((TextView) page(myScreen, 1).getView().findViewById(R.id.eventsListState)).getText()));
        // The adapter is checked only after the state text shows, so an empty count means the load
        // finished rather than hadn't started.
        assertEquals(0, page(myScreen, 1).getAdapter().getItemCount());
    }
}
