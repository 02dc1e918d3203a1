package com.norlebex.greenway.ixvotia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.SocialTestSupport;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import app.toilet.ToiletInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The toilet map of a scenic area (link "ixvoTia" with the area's id): its toilets within 1 km of the
 * user from the server, listed and marked; a toilet's card opens the toilet's detail page with its features and stalls; a
 * visitor's marks are shown on it as the toilet's average marks; its complaint page names the toilet and its area.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class IxvoTiaActivityTest {

    @org.junit.After
    public void forgetTheFix() throws Exception {
        AccountTestServer.fix(null, null);
    }

    @Test
    public void toiletsListedAndTheCardOpensTheirDetail() throws Exception {
        AccountTestServer.get();
        // at the Broken Bridge: its toilet is within 1 km, the pagoda's (3 km off) is not
        AccountTestServer.fix(30.259, 120.152);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IxvoTiaActivity.startIntent(from, "s1");
        IxvoTiaActivity map = Robolectric.buildActivity(IxvoTiaActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        AccountTestServer.waitFor(() -> map.wcAdapter.getItems().size() > 0);
        assertEquals(1, map.wcAdapter.getItems().size());
        ToiletInfo first = (ToiletInfo) map.wcAdapter.getItems().get(0);
        assertEquals("Bridge toilet", first.getToiletName());
        // the map turns to the toilets found and marks the first
        assertEquals(120.1515, map.getTencentMap().getCameraPosition().target.longitude, 0.001);
        assertSame(map.presenter.findMarker(first), map.presenter.marker);

        map.onMarkerClick(map.presenter.findMarker(first));
        assertEquals(View.VISIBLE, map.parkContentView.getVisibility());
        assertEquals("lavatories", map.parkContentView.getClassID());
        map.parkContentView.getChildAt(0).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(IxvoTiaDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("t1", started.getStringExtra("toiletId"));

        IxvoTiaDetailActivity detail = Robolectric.buildActivity(IxvoTiaDetailActivity.class, started).setup().get();
        AccountTestServer.waitFor(() -> detail.toiletInfo != null);
        assertEquals("Bridge toilet", ((TextView) detail.findViewById(R.id.wc_title)).getText().toString());
        assertEquals("总坑位4个,空位2个", ((TextView) detail.findViewById(R.id.wc_man_text)).getText().toString());
        // its features as tags under the name
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, detail.labelRecycler.getChildCount());
        assertEquals("无障碍", ((TextView) detail.labelRecycler.getChildAt(0).findViewById(R.id.tag)).getText().toString());
        assertEquals("智慧厕所", ((TextView) detail.labelRecycler.getChildAt(1).findViewById(R.id.tag)).getText().toString());
        assertTrue(detail.labelRecycler.getHeight() > 1);
        // a toilet the server no longer has: its error covers the page and its buttons
        IxvoTiaDetailActivity gone = Robolectric.buildActivity(IxvoTiaDetailActivity.class,
                new Intent(started).putExtra("toiletId", "t9")).setup().visible().get();
        AccountTestServer.waitFor(() -> gone.findViewById(R.id.noDataTxt).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        java.util.List<String> seen = AccountTestServer.seen(gone.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("网络不给力，请检查网络") && !seen.contains("导航") && !seen.contains("评价"));
    }

    @Test
    public void aVisitorsRatingOfTheToiletIsShownOnItsPage() throws Exception {
        AccountTestServer.get();
        SocialTestSupport.login("13800000061");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IxvoTiaDetailActivity.startIntent(from, "t2");
        IxvoTiaDetailActivity detail = Robolectric.buildActivity(IxvoTiaDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        AccountTestServer.waitFor(() -> detail.toiletInfo != null && detail.areaInfo.isAreaNote());
        // the complaint page opens with the toilet's number and the area the complaint names
        detail.findViewById(R.id.wc_detail_complaint).performClick();
        String complaint = shadowOf(detail).getNextStartedActivity().getStringExtra("init_url");
        assertTrue(complaint, complaint.contains("toiletNum=WC-002&") && complaint.contains("%22name%22%3A%22City%20Greenway%22"));
        detail.findViewById(R.id.wc_detail_comment).performClick();
        IxvoTiaCommentActivity comment = Robolectric.buildActivity(IxvoTiaCommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("Pagoda toilet", ((TextView) comment.findViewById(R.id.wc_title)).getText().toString());

        // environment 5, smell 2, hygiene 4
        comment.findViewById(R.id.wc_comment_environment).findViewById(R.id.iv_comment_five).performClick();
        comment.findViewById(R.id.wc_comment_smell).findViewById(R.id.iv_comment_two).performClick();
        comment.findViewById(R.id.wc_comment_hygienism).findViewById(R.id.iv_comment_four).performClick();
        comment.findViewById(R.id.wc_comment_compit).performClick();
        AccountTestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(comment.isFinishing());

        IxvoTiaDetailActivity.startIntent(from, "t2");
        IxvoTiaDetailActivity again = Robolectric.buildActivity(IxvoTiaDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TextView marks = again.findViewById(R.id.wc_card_address);
        AccountTestServer.waitFor(() -> marks.getText().length() > 0);
        assertEquals("卫生4.0 环境5.0 气味2.0", marks.getText().toString());
    }
}
