/*
 * Exercises ScenicSpotListActivity as a scenic card opens it. open calls the companion startIntent
 * on a bare host, replays the recorded Intent and returns the set-up screen. One test pins the
 * user's position, waits for the area's four spots and checks the title, a distance label, and
 * that a row opens WebViewActivity with the spot's page. One recreates the screen after the first
 * load and checks the spots are not listed twice. One shows that an unknown area ends in the empty
 * state.
 */
package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.network.model.ScenicSpotItem;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.webview.WebViewActivity;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.search.ScenicSpotAdapter2;

/**
 * A scenic card's spot list (ScenicSpotListActivity.startIntent with the area's id and name): the
 * area's spots from the server stand-in; a spot opens its page; an area without spots shows empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class ScenicSpotListActivityTest {

    /**
     * Goes through startIntent rather than building the Intent by hand, so the id and name reach
     * the screen under the extras the companion chooses.
     */
    private static ScenicSpotListActivity open(String id, String name) {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        ScenicSpotListActivity.Companion.startIntent(card, id, name);
        Intent started = shadowOf(card).getNextStartedActivity();
        return Robolectric.buildActivity(ScenicSpotListActivity.class, started).setup().get();
    }

    @org.junit.After
    public void forgetTheFix() throws Exception {
        AccountTestServer.fix(null, null);
    }

    @Test
    public void spotsListedAndOneOpensItsPage() throws Exception {
        AccountTestServer.get();
        AccountTestServer.fix(30.2437, 120.149);
        ScenicSpotListActivity activity = open("s1", "West Lake Greenway");
        // The title matches the name that was passed to startIntent.
        assertEquals("West Lake Greenway", ((TitleBar) activity.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ScenicSpotAdapter2 adapter = (ScenicSpotAdapter2) list.getAdapter();
        AccountTestServer.waitFor(() -> !adapter.getItems().isEmpty());
        // all four spots of the area, each with its page
        assertEquals(4, adapter.getItems().size());
        // The adapter's items are cast to ScenicSpotItem here to reach the name and the page URL.
        ScenicSpotItem first = (ScenicSpotItem) adapter.getItems().get(0);
        assertEquals("Broken Bridge", first.getName());

        // Runs posted main-thread work before measuring, so the layout sees the loaded items.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // After layout, row 0's distance from the pinned position reads 1.73 km, which is 1726 m
        // rounded to two decimals; BestPhotoListActivity shows the same spot as 1726M.
        list.layout(0, 0, 1080, 1920);
        // with how far it is from the user at the West Lake's gate
        assertEquals("距您1.73公里", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.distance)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The row passes the spot's own getH5URL value under the init_url extra.
        assertEquals(first.getH5URL(), page.getStringExtra("init_url"));
    }

    @Test
    public void spotsListedOnceAfterTheScreenTurns() throws Exception {
        AccountTestServer.get();
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        ScenicSpotListActivity.Companion.startIntent(card, "s1", "West Lake Greenway");
        ActivityController<ScenicSpotListActivity> screen = Robolectric.buildActivity(ScenicSpotListActivity.class,
                shadowOf(card).getNextStartedActivity()).setup();
        // Waits for the first load to finish, so the recreate rebuilds a filled screen rather than
        // racing the request.
        AccountTestServer.waitFor(() -> ((LoadingView) screen.get().findViewById(R.id.loadingView)).getState() == LoadingView.STATE_DISMISSED);
        screen.recreate();
        LoadingView loading = screen.get().findViewById(R.id.loadingView);
        AccountTestServer.waitFor(() -> loading.getState() == LoadingView.STATE_DISMISSED);
        // Still 4 after recreation; 8 would mean the rebuilt screen appended the same spots a
        // second time.
        assertEquals(4, ((RecyclerView) screen.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void areaWithoutSpotsShowsEmpty() throws Exception {
        AccountTestServer.get();
        // An area id with no spots ends in the empty state, unlike the error state
        // BestPhotoListActivity shows for an unknown card.
        ScenicSpotListActivity activity = open("no-such-area", "Nowhere");
        LoadingView loading = activity.findViewById(R.id.loadingView);
        AccountTestServer.waitFor(() -> loading.getState() == LoadingView.STATE_EMPTY);
        assertEquals(LoadingView.STATE_EMPTY, loading.getState());
    }
}
