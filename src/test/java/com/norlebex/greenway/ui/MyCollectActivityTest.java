package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norlebex.greenway.R;
import com.norlebex.greenway.SocialTestSupport;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.network.model.CollectCount;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.swipe.SwipeMenuListView;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import share.CollectApi;

/**
 * My collections as a logged-in user sees them: what the user collected through the app's collect
 * call is listed under its tab, and cancelling it from the row's menu empties the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class MyCollectActivityTest {

    @After
    public void tearDown() {
        SocialTestSupport.logout();
    }

    @Test
    public void aCollectedSpotIsListedAndItsCancelEmptiesTheScreen() throws Exception {
        SocialTestSupport.login("13800000041");
        AtomicBoolean added = new AtomicBoolean();
        CollectApi.addCollect("p1", CollectApi.spot_card_type, new CollectApi.CollectCallback() {
            @Override
            public void onSuccess() {
                added.set(true);
            }

            @Override
            public void onCountLoaded(CollectCount countLoaded) {
            }

            @Override
            public void onLoginRequired() {
            }

            @Override
            public void failure() {
            }
        });
        AccountTestServer.waitFor(added::get);
        assertTrue(added.get());

        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        SwipeMenuListView list = activity.findViewById(R.id.my_collect_recycler);
        AccountTestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_collect_tabview).getVisibility());
        // the tab is titled, the row shows the spot and its scenic area
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.my_collect_tabview)).getChildAt(0);
        assertEquals("景点", ((android.widget.TextView) tabs.getChildAt(0)).getText().toString());
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("Broken Bridge", ((android.widget.TextView) item.findViewById(R.id.item_collect_title_tv)).getText().toString());
        assertEquals("West Lake Greenway", ((android.widget.TextView) item.findViewById(R.id.item_collect_subtitle_tv)).getText().toString());

        // the row's own view, then its one menu button ("cancel collect")
        LinearLayout row = (LinearLayout) list.getAdapter().getView(0, null, list);
        View cancel = row.getChildAt(row.getChildCount() - 1);
        assertEquals(activity.getString(R.string.my_collect_cancel), ((android.widget.TextView) cancel).getText().toString());
        cancel.performClick();

        LoadingView loading = activity.findViewById(R.id.my_collect_loading);
        AccountTestServer.waitFor(() -> loading.getState() == LoadingView.STATE_EMPTY);
        assertEquals(LoadingView.STATE_EMPTY, loading.getState());
        assertEquals(View.GONE, ((ViewGroup) activity.findViewById(R.id.my_collect_tabview)).getVisibility());
    }
}
