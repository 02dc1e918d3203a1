package com.norlebex.greenway.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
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
 * The mall group list and the points activity page, opened by the app's links against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberLinksTest {

    private Activity from;

    @Before
    public void loggedIn() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900007777");
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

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
        assertEquals(1, ((com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter) rows.getAdapter()).getItemCountImpl());
    }

    @Test
    public void pointsPageShowsTheActivityAndThePoints() throws Exception {
        Intent link = open("greenway://activityIntegral?activityId=7");
        assertEquals(ScoreActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(7L, link.getLongExtra("ACTIVITY_ID", 0));
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, link).setup().get();
        TitleBar title = score.findViewById(R.id.titleBar);
        AccountTestServer.waitFor(() -> "Lake cycling challenge".contentEquals(title.getCenterTxt().getText()));
        assertEquals("Lake cycling challenge", title.getCenterTxt().getText().toString());
        assertEquals("0", ((TextView) score.findViewById(R.id.points)).getText().toString());
    }
}
