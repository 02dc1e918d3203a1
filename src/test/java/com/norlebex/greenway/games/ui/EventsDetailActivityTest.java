/*
 * Starts its own server on a free port for each test, points HttpManager at it through a system
 * property, and makes connectivity report Wi-Fi internet. login runs the send-code and login
 * exchange over plain OkHttp, hands the user to LoginManager and sets the token cookie, so the
 * app's later requests run as that account. detail and enrolElsewhere read and change the server's
 * event state outside the UI. openFromList drives the area's event list to the detail page, enrol
 * fills and sends the form, and await polls the main looper until a condition holds or about five
 * seconds pass.
 */
package com.norlebex.greenway.games.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import org.robolectric.shadows.ShadowToast;
import server.GreenWayServer;

/**
 * An event's detail opened from the events of its area, and the enrol form it opens: the server
 * keeps the enrolment; a full event refuses it and the form stays open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class EventsDetailActivityTest {
    private GreenWayServer server;
    private String previousBaseUrl;

    @Before
    public void setUp() throws Exception {
        // The active network is given Wi-Fi transport and the internet capability, so checks on
        // those capabilities see a usable connection.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // Port 0 lets the server take any free port, and baseUrl reports the one it got.
        server = GreenWayServer.start(0);
        // The previous value is saved so tearDown can put it back or remove the property.
        previousBaseUrl = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        // Clearing the cookies keeps an earlier test's token from being sent.
        CookiesKt.removeAllCookies();
    }

    @After
    public void tearDown() {
        // Restores the saved base URL, or clears the property if none was set before, then ends
        // the session, clears the cookies and closes the server.
        if (previousBaseUrl != null) {
            System.setProperty(HttpManager.BASE_URL_PROPERTY, previousBaseUrl);
        } else {
            System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        }
        LoginManager.getInstance().logout();
        CookiesKt.removeAllCookies();
        server.close();
    }

    /** Logs in as the app does and hands the app the session; the token. */
    private String login(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        // sendCode must come first, because codeSentTo reads the code the server issued for this
        // phone.
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        // The reply's "data" object is mapped to the User, and the token is read from the same
        // object.
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        LoginManager.getInstance().loginSuccess(new Gson().fromJson(data, User.class));
        String token = data.get("token").getAsString();
        CookiesKt.setCookie("127.0.0.1", "token=" + token);
        return token;
    }

    private JsonObject detail(String token) throws Exception {
        // Reads the event as the given token's account sees it, with the token sent as a Bearer
        // header.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "activityDetail?id=ev1")
                .header("Authorization", "Bearer " + token).build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    private void enrolElsewhere(String token) throws Exception {
        // Enrols the token's account in the event with a fixed JSON body, discarding the reply.
        String json = "{\"activityId\":\"ev1\",\"name\":\"Wu\",\"nickName\":\"wu\",\"sex\":\"2\",\"contactTel\":\"13800000081\"}";
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "enroll")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling plus a 10 ms sleep, about five seconds. On timeout it
        // returns silently, so callers assert afterwards to fail with a message.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The area's events screen, its first event tapped: the detail opened on it. */
    private EventsDetailActivity openFromList() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Dispatching the scheme URL starts the events screen from the plain activity, and the
        // captured intent builds it.
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://activityEvent?id=s1");
        EventsGamesActivity screen = Robolectric.buildActivity(EventsGamesActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // A one-element array lets the lambda below store the fragment it finds.
        EventsFragment[] events = new EventsFragment[1];
        await(() -> {
            // Each poll rescans the fragments and keeps an EventsFragment whose events have
            // loaded.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof EventsFragment && !((EventsFragment) f).getEvents().isEmpty()) {
                    events[0] = (EventsFragment) f;
                }
            }
            return events[0] != null;
        });
        events[0].onRowClick(0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(EventsDetailActivity.class.getName(), opened.getComponent().getClassName());
        EventsDetailActivity detail = Robolectric.buildActivity(EventsDetailActivity.class, opened).setup().get();
        await(() -> text(detail, R.id.title_tv).length() > 0);
        assertEquals("Lakeside night run", text(detail, R.id.title_tv));
        // its place, the last row, shows the arrow to its map
        androidx.recyclerview.widget.RecyclerView info = detail.findViewById(R.id.rv_active);
        // An exact width and an AT_MOST height let the list size itself to its content. Laying it
        // out at that measured height binds rows down to the last one.
        info.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        info.layout(0, 0, 1080, info.getMeasuredHeight());
        // The last laid-out child is the place row, whose arrow must be shown, have a drawable and
        // have a height.
        android.widget.ImageView arrow = info.getChildAt(info.getChildCount() - 1).findViewById(R.id.iv_active_nav);
        assertEquals("活动地点", ((TextView) info.getChildAt(info.getChildCount() - 1).findViewById(R.id.tv_active_name)).getText().toString());
        org.junit.Assert.assertTrue(arrow.isShown() && arrow.getDrawable() != null && arrow.getHeight() > 0);
        return detail;
    }

    /** Taps "Enrol" on the detail; the enrol form it opens, filled in and sent. */
    private EnrollEventActivity enrol(EventsDetailActivity detail) throws Exception {
        detail.findViewById(R.id.tv_enroll_status).performClick();
        // The form is started for a result, which the detail later receives in the first test.
        Intent form = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(EnrollEventActivity.class.getName(), form.getComponent().getClassName());
        EnrollEventActivity page = Robolectric.buildActivity(EnrollEventActivity.class, form).setup().get();
        ((EditText) page.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) page.findViewById(R.id.et_nick)).setText("lilei");
        ((EditText) page.findViewById(R.id.et_phone)).setText("13800000080");
        page.findViewById(R.id.certification_reg_one_btn).performClick();
        return page;
    }

    @Test
    public void eventOpenedFromTheListTakesTheEnrolment() throws Exception {
        String token = login("13800000080");
        EventsDetailActivity detail = openFromList();
        // Before enrolling, the button shows the enrol text.
        assertEquals(detail.getString(R.string.str_enroll), text(detail, R.id.tv_enroll_status));
        // One comment section, the detail page's.
        java.util.ArrayList<android.view.View> writeComment = new java.util.ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(writeComment, "写评论", android.view.View.FIND_VIEWS_WITH_TEXT);
        // Hidden views are dropped, so only the visible write-comment entries are counted.
        writeComment.removeIf(v -> !v.isShown());
        assertEquals(1, writeComment.size());
        // the event's content as its page shows it
        String content = shadowOf((android.webkit.WebView) detail.findViewById(R.id.tv_content)).getLastLoadDataWithBaseURL().data;
        org.junit.Assert.assertTrue(content, content.contains("<body><p>Meet at the north gate"));

        EnrollEventActivity page = enrol(detail);
        // RESULT_OK on the form marks a completed enrolment. The server state is read only after
        // it.
        await(() -> shadowOf(page).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        JsonObject stored = detail(token);
        assertEquals(1, stored.get("userIsEnroll").getAsInt());
        // After this single enrolment, both counters in the stored detail read 1.
        assertEquals(1, stored.get("replyCount").getAsInt());

        // The result is handed to the detail directly, since the form and the detail were built
        // separately. The detail then shows the enrolled text and disables its button.
        shadowOf(detail).receiveResult(page.getIntent(), Activity.RESULT_OK, new Intent());
        assertEquals(detail.getString(R.string.str_enrolled), text(detail, R.id.tv_enroll_status));
        assertFalse(detail.findViewById(R.id.tv_enroll_status).isEnabled());
    }

    @Test
    public void fullEventRefusesTheEnrolment() throws Exception {
        login("13800000080");
        EventsDetailActivity detail = openFromList();
        // Two others take ev1's two places while the form is open.
        enrolElsewhere(login("13800000081"));
        enrolElsewhere(login("13800000082"));
        // Logging back in as the first account makes the form submit under that account.
        String token = login("13800000080");

        EnrollEventActivity page = enrol(detail);
        // The refusal is shown as a toast, so the test waits for one before checking its text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("enrolment full", ShadowToast.getTextOfLatestToast());
        assertNotEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(page.isFinishing());
        // Read as the first account, the refused event reports 3 in userIsEnroll, where a
        // successful enrolment showed 1.
        assertEquals(3, detail(token).get("userIsEnroll").getAsInt());
    }
}
