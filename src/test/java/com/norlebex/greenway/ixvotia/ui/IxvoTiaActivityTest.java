package com.norlebex.greenway.ixvotia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norlebex.greenway.R;
import com.norlebex.greenway.SocialTestSupport;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import app.toilet.ToiletInfo;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The toilet map of a scenic area (link "toilet" with the area's id): its toilets within 1 km from
 * the server, listed and marked; a toilet's card opens the toilet's detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class IxvoTiaActivityTest {

    @Test
    public void toiletsListedAndTheCardOpensTheirDetail() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IxvoTiaActivity.startIntent(from, "s1");
        IxvoTiaActivity map = Robolectric.buildActivity(IxvoTiaActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        AccountTestServer.waitFor(() -> map.wcAdapter.getItems().size() == 2);
        assertEquals(2, map.wcAdapter.getItems().size());
        ToiletInfo first = (ToiletInfo) map.wcAdapter.getItems().get(0);
        assertEquals("Bridge toilet", first.getToiletName());

        map.onMarkerClick(map.presenter.findMarker(first));
        assertEquals(View.VISIBLE, map.parkContentView.getVisibility());
        assertEquals("lavatories", map.parkContentView.getClassID());
        map.parkContentView.getChildAt(0).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(IxvoTiaDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("t1", started.getStringExtra("toiletId"));

        IxvoTiaDetailActivity detail = Robolectric.buildActivity(IxvoTiaDetailActivity.class, started).setup().get();
        AccountTestServer.waitFor(() -> detail.toiletInfo != null);
        assertEquals("Bridge toilet", detail.toiletInfo.getToiletName());
    }

    @Test
    public void aVisitorsRatingOfTheToiletIsStoredByTheServer() throws Exception {
        String avg = AccountTestServer.get().baseUrl() + "toiletAvgComment?id=t1";
        SocialTestSupport.login("13800000061");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IxvoTiaDetailActivity.startIntent(from, "t1");
        IxvoTiaDetailActivity detail = Robolectric.buildActivity(IxvoTiaDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        AccountTestServer.waitFor(() -> detail.toiletInfo != null);
        detail.findViewById(R.id.wc_detail_comment).performClick();
        IxvoTiaCommentActivity comment = Robolectric.buildActivity(IxvoTiaCommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("Bridge toilet", ((TextView) comment.findViewById(R.id.wc_title)).getText().toString());
        int before = count(avg);

        for (int bar : new int[]{R.id.wc_comment_environment, R.id.wc_comment_smell, R.id.wc_comment_hygienism}) {
            comment.findViewById(bar).findViewById(R.id.iv_comment_four).performClick();
        }
        comment.findViewById(R.id.wc_comment_compit).performClick();
        AccountTestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(before + 1, count(avg));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(comment.isFinishing());
    }

    /** How many ratings the server holds for the toilet. */
    private static int count(String url) throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("count").getAsInt();
    }
}
