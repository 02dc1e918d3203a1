/*
 * Opens member screens through the app's link URLs. Each test hands a URL to UrlSchemeDispatcher
 * from a blank host activity, captures the Intent it starts, checks the target class and extras,
 * and then builds that activity from the Intent. Setup logs out, logs in a fixed phone, and
 * creates the host activity in from, which open() needs. Screens fill asynchronously from the test
 * server, so each check first waits on a title or text. Lists are measured and laid out at 1080 by
 * 1920 before their text is read.
 */
package com.norlebex.greenway.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.score.ActivityRule;
import com.norlebex.greenway.home.score.ScoreActivity;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;
import com.norlebex.greenway.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util3.UrlSchemeDispatcher;

/**
 * The mall group list and the points activity page (its tasks and prizes), opened by the app's links
 * against the server stand-in, and the member's prizes page.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberLinksTest {

    /**
     * Host activity for link dispatch; created in loggedIn, so open() only works after setup has
     * run.
     */
    private Activity from;

    @Before
    public void loggedIn() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900007777");
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the Intent the dispatcher started from the host, or null if it started none, in
     * which case the caller's getComponent throws.
     */
    private Intent open(String url) {
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, url);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void productListShowsTheGroupsProductsUnderItsName() throws Exception {
        Intent link = open("greenway://mall_product_list?id=2");
        assertEquals(MerchandiseListActivity.class.getName(), link.getComponent().getClassName());
        MerchandiseListActivity list = Robolectric.buildActivity(MerchandiseListActivity.class, link).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TitleBar title = list.findViewById(R.id.titleBar);
        AccountTestServer.waitFor(() -> "Rentals".contentEquals(title.getCenterTxt().getText()));
        assertEquals("Rentals", title.getCenterTxt().getText().toString());
        // The product group with id 2 must hold exactly one product, counted through the adapter's
        // getItemCountImpl.
        assertEquals(1, ((com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter) rows.getAdapter()).getItemCountImpl());
    }

    @Test
    public void pointsPageShowsTheActivityAndThePoints() throws Exception {
        Intent link = open("greenway://activityIntegral?activityId=1");
        assertEquals(ScoreActivity.class.getName(), link.getComponent().getClassName());
        // The activityId from the URL arrives as the long extra ACTIVITY_ID; the default of 0
        // makes a missing extra fail the check.
        assertEquals(1L, link.getLongExtra("ACTIVITY_ID", 0));
        // Not made visible: the page is laid out by hand through its decor view below.
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, link).setup().get();
        TitleBar title = score.findViewById(R.id.titleBar);
        AccountTestServer.waitFor(() -> "Lake ride points".contentEquals(title.getCenterTxt().getText()));
        assertEquals("Lake ride points", title.getCenterTxt().getText().toString());
        assertEquals("我的积分：", ((TextView) score.findViewById(R.id.points_label)).getText().toString());
        assertEquals("0", ((TextView) score.findViewById(R.id.points)).getText().toString());
        // the challenge's check points as tasks, the prizes the points go to, the goods they exchange (on a phone's screen)
        android.view.View page = score.getWindow().getDecorView();
        // Measuring and laying out the decor view sizes the whole page, so the nested task, prize
        // and goods lists bind their rows.
        page.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        // Both lists' text is joined so one assertion covers the check-point tasks and the prizes.
        String shown = MallTest.textIn(score.findViewById(R.id.taskRecyclerView)) + MallTest.textIn(score.findViewById(R.id.prizeRecyclerView));
        assertTrue(shown, shown.contains("Start gate\n打卡得10积分\n已有0人完成\n去打卡") && shown.contains("Water bottle\n200积分\n去兑换"));
        // each with its picture
        assertEquals("https://media.greenway.example/spot/s1.jpg",
                ((app.score.ScoreTaskAdapter) ((RecyclerView) score.findViewById(R.id.taskRecyclerView)).getAdapter()).tasks.get(0).getCover());
        assertEquals("https://media.greenway.example/prize/pr1.jpg",
                ((app.score.ScoreTaskAdapter) ((RecyclerView) score.findViewById(R.id.prizeRecyclerView)).getAdapter()).tasks.get(0).getCover());
        RecyclerView goods = score.findViewById(R.id.goodsRecyclerView);
        assertTrue(MallTest.textIn(goods), MallTest.textIn(goods).startsWith("Park pass\n300积分\nTea sampler\n800积分\n"));
        // Tapping the first good's picture must open its product, seen through the PRODUCT_ID
        // extra of the started Intent.
        goods.getChildAt(0).findViewById(R.id.iv_gift).performClick();
        assertEquals("101", shadowOf(score).getNextStartedActivity().getStringExtra("PRODUCT_ID"));
        assertEquals("积分记录", ((TextView) score.findViewById(R.id.record)).getText().toString());
        // Tapping rule stores the rule text in the static ActivityRule.rule, which is read back
        // directly; the field keeps only the last page's rule.
        score.findViewById(R.id.rule).performClick();
        assertTrue(ActivityRule.rule, ActivityRule.rule.contains("Lake cycling challenge reached earns 10 points"));

        // another activity: its own name, rule and check points
        ScoreActivity hill = Robolectric.buildActivity(ScoreActivity.class, open("greenway://activityIntegral?activityId=2")).setup().get();
        AccountTestServer.waitFor(() -> "Hill ride points".contentEquals(((TitleBar) hill.findViewById(R.id.titleBar)).getCenterTxt().getText()));
        hill.getWindow().getDecorView().measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        hill.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        String hillTasks = MallTest.textIn(hill.findViewById(R.id.taskRecyclerView));
        assertTrue(hillTasks, hillTasks.startsWith("Tea hill top\n打卡得20积分"));
        hill.findViewById(R.id.rule).performClick();
        assertTrue(ActivityRule.rule, ActivityRule.rule.contains("Hill cycling challenge reached earns 20 points"));

        // the member's prizes page, with its notice
        com.norlebex.greenway.home.score.PrizeActivity prizes =
                Robolectric.buildActivity(com.norlebex.greenway.home.score.PrizeActivity.class).setup().get();
        TextView notice = prizes.findViewById(R.id.tv_notice);
        AccountTestServer.waitFor(() -> notice.getText().length() > 0);
        assertEquals("Prizes are sent within 7 days of the exchange.", notice.getText().toString());
        View screen = prizes.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // getLocationInWindow fills at[0] with x and at[1] with y; a notice with height whose
        // bottom edge is at most 1920 sits fully on the laid-out screen.
        int[] at = new int[2];
        notice.getLocationInWindow(at);
        assertTrue(at[1] + "+" + notice.getHeight(), notice.getHeight() > 0 && at[1] + notice.getHeight() <= 1920);
    }
}
