/*
 * Walks a logged-in user's collections end to end. Items are added through CollectApi.addCollect
 * as the app would add them, and MyCollectActivity lists them under one tab per collected type. A
 * row opens its item, and the cancel button in the row's swipe menu removes it. The first test
 * collects a spot and a travel note, checks each tab's row and launch, and cancels both until the
 * tabs hide and the loading view shows empty. The second checks that a cancel removes the row from
 * the screen. Each test logs in first, and the After hook logs out.
 */
package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.SocialTestSupport;
import com.norlebex.greenway.home.detail.ScenicSpotDetailActivity;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.network.model.CollectCount;
import com.norlebex.greenway.travels.TravelsDetailActivity;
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
 * call is listed under its tab, a row opens its item, and cancelling each from the row's menu
 * drops its tab and at last empties the screen.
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
        // The two tests log in with different numbers, so neither test's collections show up in
        // the other's lists.
        SocialTestSupport.login("13800000041");
        collect("p1", CollectApi.spot_card_type);
        collect("n1", CollectApi.travel_type);

        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        SwipeMenuListView list = activity.findViewById(R.id.my_collect_recycler);
        // Two items were collected, yet the count waited for is 1: the list holds only the
        // selected tab's items.
        AccountTestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_collect_tabview).getVisibility());
        assertEquals("My collections", ((com.norlebex.greenway.widget.TitleBar) activity.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        // the tabs are titled; the spot's row shows the spot and its scenic area and opens the spot
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.my_collect_tabview)).getChildAt(0);
        // One tab for each collected type, the spot and the travel note.
        assertEquals(2, tabs.getChildCount());
        // Selects the spot tab by its title rather than its position, so the test does not depend
        // on tab order.
        tab(tabs, "景点").performClick();
        // getView with a null convertView inflates a fresh row, so the row can be read without the
        // list laying anything out.
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("Broken Bridge", ((TextView) item.findViewById(R.id.item_collect_title_tv)).getText().toString());
        assertEquals("West Lake Greenway", ((TextView) item.findViewById(R.id.item_collect_subtitle_tv)).getText().toString());
        item.findViewById(R.id.item_collect_root_cl).performClick();
        Intent spot = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScenicSpotDetailActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals("p1", spot.getStringExtra("SPOT_DETAIL_ID"));
        cancel(list);

        // the travel note's row shows its author, views and collections, and opens the note
        AccountTestServer.waitFor(() -> tabs.getChildCount() == 1 && list.getAdapter().getCount() == 1);
        // Cancelling the spot removed its tab, leaving only the travel note tab and its one row.
        assertEquals("游记", ((TextView) tabs.getChildAt(0)).getText().toString());
        View note = list.getAdapter().getView(0, null, list);
        assertEquals("Blossoms on the causeway", ((TextView) note.findViewById(R.id.item_collect_title_tv)).getText().toString());
        assertEquals("walker", ((TextView) note.findViewById(R.id.item_collect_user_name)).getText().toString());
        // Only the end of the count text is checked; it ends with the views label followed by 1
        // collection, the one made above.
        assertTrue(((TextView) note.findViewById(R.id.item_collect_count)).getText().toString().endsWith("浏览 1收藏"));
        note.findViewById(R.id.item_collect_root_cl).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TravelsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("n1", opened.getStringExtra(TravelsDetailActivity.EXTRA_FROM_ID));
        cancel(list);

        LoadingView loading = activity.findViewById(R.id.my_collect_loading);
        // Once both items are cancelled, the loading view turns to its empty state and the tab
        // strip below is hidden.
        AccountTestServer.waitFor(() -> loading.getState() == LoadingView.STATE_EMPTY);
        assertEquals(LoadingView.STATE_EMPTY, loading.getState());
        assertEquals(View.GONE, ((ViewGroup) activity.findViewById(R.id.my_collect_tabview)).getVisibility());
    }

    @Test
    public void aCancelledSpotLeavesTheListAtOnce() throws Exception {
        SocialTestSupport.login("13800000045");
        collect("p1", CollectApi.spot_card_type);
        collect("p2", CollectApi.spot_card_type);

        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        SwipeMenuListView list = activity.findViewById(R.id.my_collect_recycler);
        // getChildCount counts rows on screen, unlike the adapter count used in the first test, so
        // passing here shows the view itself refreshed after the cancel.
        AccountTestServer.waitFor(() -> list.getChildCount() == 2);
        // the list is told of the cancel: one row is left on screen
        cancel(list);
        AccountTestServer.waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, list.getChildCount());
    }

    /**
     * Finds a tab by its text. Every child of the strip is cast to TextView, and a missing title
     * fails the test instead of returning null.
     */
    private static View tab(ViewGroup tabs, String title) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Taps the row's one menu button ("cancel collect"). */
    private static void cancel(SwipeMenuListView list) {
        // Always acts on row 0. The row view is a LinearLayout whose last child is the menu
        // button; checking its label against my_collect_cancel ensures the click lands on the
        // cancel button and not on the row content.
        LinearLayout row = (LinearLayout) list.getAdapter().getView(0, null, list);
        View cancel = row.getChildAt(row.getChildCount() - 1);
        assertEquals(list.getContext().getString(R.string.my_collect_cancel), ((TextView) cancel).getText().toString());
        cancel.performClick();
    }

    /** Collects the item through the app's collect call. */
    private static void collect(String id, String type) throws Exception {
        // The flag is a final holder that the anonymous callback can set and the waitFor lambda
        // can read.
        AtomicBoolean added = new AtomicBoolean();
        // Only onSuccess sets the flag; a failure or a login prompt leaves it false, so the
        // assertion after the wait fails the test.
        CollectApi.addCollect(id, type, new CollectApi.CollectCallback() {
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
    }
}
