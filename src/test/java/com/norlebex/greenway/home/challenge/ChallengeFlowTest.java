package com.norlebex.greenway.home.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlebex.greenway.R;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import com.tencent.wltsdk.base.network.CookiesKt;
import com.tencent.wltsdk.base.network.HttpManager;
import com.tencent.wltsdk.base.system.BaseApplication;

import app.event.EventHonor;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.greenrobot.eventbus.EventBus;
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
 * The cycling challenge from the user's side, against the server stand-in: the challenge area
 * lists the challenges, a tap joins one (an unpaid order in "my orders"), "my tasks" shows the
 * check points reached, and the badge on the gifts page is refused until every check point is
 * reached, then given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChallengeFlowTest {
    private GreenWayServer server;
    private String previousBaseUrl;
    private String token;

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
        CookiesKt.removeAllCookies();
        OkHttpClient http = new OkHttpClient();
        String phone = "13800000072";
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        token = data.get("token").getAsString();
        LoginManager.getInstance().loginSuccess(new Gson().fromJson(data, User.class));
        CookiesKt.setCookie("127.0.0.1", "token=" + token);
        ChallengeGift.setChallengeId("");
        ChallengeGift.setHonorVisible(false);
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
        EventBus.getDefault().removeAllStickyEvents();
        server.close();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Reaches a check point as the driving map's punch does. */
    private void punch(String markId) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "punch")
                .header("Authorization", "Bearer " + token)
                .post(new FormBody.Builder().add("activityId", "activity-01").add("markId", markId).build()).build())
                .execute().close();
    }

    @Test
    public void thePrizeAddressIsSavedAndShownAgain() throws Exception {
        ChallengeGift gift = Robolectric.buildActivity(ChallengeGift.class).setup().get();
        gift.findViewById(R.id.challengeListAction2).performClick();
        Intent form = shadowOf(gift).getNextStartedActivity();
        assertEquals(ChallengeCommitAddress.class.getName(), form.getComponent().getClassName());

        ChallengeCommitAddress address = Robolectric.buildActivity(ChallengeCommitAddress.class, form).setup().get();
        ((TextView) address.findViewById(R.id.et_name)).setText("Li Lei");
        ((TextView) address.findViewById(R.id.et_mobile)).setText("13800000072");
        ((TextView) address.findViewById(R.id.et_detail)).setText("1 Lake Road");
        // Without a region from the picker the form is not sent.
        address.findViewById(R.id.tv_home_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(address.isFinishing());
        address.selectedRegion = "Zhejiang,Hangzhou,Xihu";
        address.findViewById(R.id.tv_home_btn).performClick();
        await(address::isFinishing);
        assertTrue(address.isFinishing());

        ChallengeCommitAddress again = Robolectric.buildActivity(ChallengeCommitAddress.class, form).setup().get();
        await(() -> text(again, R.id.et_name).length() > 0);
        assertEquals("Li Lei", text(again, R.id.et_name));
        assertEquals("ZhejiangHangzhouXihu", text(again, R.id.et_address));
    }

    @Test
    public void joinAChallengeReachItsCheckPointsAndGetTheBadge() throws Exception {
        ChallengeHomeActivity home = Robolectric.buildActivity(ChallengeHomeActivity.class).setup().get();
        await(() -> !home.getChallenges().isEmpty());
        assertEquals("activity-01", home.getChallenges().get(0).getId());
        RecyclerView list = home.findViewById(R.id.challengeList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(ChallengeMineOrder.class.getName(), orders.getComponent().getClassName());

        ChallengeMineOrder mine = Robolectric.buildActivity(ChallengeMineOrder.class, orders).setup().get();
        await(() -> !mine.getOrders().isEmpty());
        assertEquals("Lake cycling challenge", mine.getOrders().get(0).getTitle());
        assertEquals("UNPAID", mine.getOrders().get(0).getStatus());

        // The badge is refused while check points are left.
        ChallengeGift.setChallengeId("activity-01");
        ChallengeGift gift = Robolectric.buildActivity(ChallengeGift.class).setup().get();
        gift.findViewById(R.id.challengeListAction).performClick();
        await(() -> text(gift, R.id.challengeListState).length() > 0);
        assertTrue(text(gift, R.id.challengeListState), text(gift, R.id.challengeListState).contains("0 of 2"));
        assertFalse(ChallengeGift.isHonorVisible());

        punch("1");
        punch("2");
        ChallengeMineJob job = Robolectric.buildActivity(ChallengeMineJob.class).setup().get();
        await(() -> job.getAdapter().getItemCount() > 0);
        assertEquals("Start gate、Rest stop", job.getAdapter().getRows().get(0).getSecond());
        // The ranking of the challenge: the user is first, with both check points, and finished.
        job.findViewById(R.id.challengeListAction).performClick();
        Intent rankingIntent = shadowOf(job).getNextStartedActivity();
        assertEquals(ChallengeRanding.class.getName(), rankingIntent.getComponent().getClassName());
        ChallengeRanding ranking = Robolectric.buildActivity(ChallengeRanding.class, rankingIntent).setup().get();
        await(() -> "1".equals(text(ranking, R.id.tv_success)));
        assertEquals("1", text(ranking, R.id.tv_success));
        assertEquals("1", text(ranking, R.id.tv_remain));
        assertEquals("查看我的榜单", text(ranking, R.id.tv_mine));

        gift.findViewById(R.id.challengeListAction).performClick();
        await(ChallengeGift::isHonorVisible);
        assertTrue(ChallengeGift.isHonorVisible());
        EventHonor honor = EventBus.getDefault().getStickyEvent(EventHonor.class);
        assertNotNull(honor);
        assertTrue(honor.getIsVis());
    }
}
