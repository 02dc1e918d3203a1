/*
 * Opens GreenWaySpotListActivity the way a card does. The companion startIntent is called on a
 * bare host activity, and the Intent it recorded is replayed into Robolectric, so the real extras
 * reach the screen. One test waits for the green road's places, lays the list out and clicks the
 * first row to check that it launches the card detail for that place. The other recreates the
 * screen after the first load and checks that the places are not added a second time.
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
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A green road card's places (CardScenicView's "more"): a place opens its scenic card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class GreenWaySpotListActivityTest {

    @Test
    public void placesListedAndOneOpensItsCard() throws Exception {
        AccountTestServer.get();
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric startIntent only records the launch; getNextStartedActivity hands back
        // that Intent, so the screen is built from exactly the extras startIntent put in.
        GreenWaySpotListActivity.Companion.startIntent(card, "gr1", "City Greenway");
        GreenWaySpotListActivity activity = Robolectric.buildActivity(GreenWaySpotListActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        AccountTestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // the green road's three scenic areas
        assertEquals(3, list.getAdapter().getItemCount());

        // Runs any work posted to the main thread before measuring, so the layout below sees the
        // adapter's current items.
        shadowOf(Looper.getMainLooper()).idle();
        // EXACTLY specs give the list a real size; without one no rows are created and
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.norlebex.greenway.card.CardDetailActivity", next.getComponent().getClassName());
        // The first row passes its place's id, s1, under the scenic_id extra.
        assertEquals("s1", next.getStringExtra("scenic_id"));
    }

    @Test
    public void placesListedOnceAfterTheScreenTurns() throws Exception {
        AccountTestServer.get();
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        GreenWaySpotListActivity.Companion.startIntent(card, "gr1", "City Greenway");
        ActivityController<GreenWaySpotListActivity> screen = Robolectric.buildActivity(GreenWaySpotListActivity.class,
                shadowOf(card).getNextStartedActivity()).setup();
        // Waits for the first load to finish, so the recreate below rebuilds a filled screen
        // instead of racing the request.
        AccountTestServer.waitFor(() -> ((LoadingView) screen.get().findViewById(R.id.loadingView)).getState() == LoadingView.STATE_DISMISSED);
        screen.recreate();
        LoadingView loading = screen.get().findViewById(R.id.loadingView);
        AccountTestServer.waitFor(() -> loading.getState() == LoadingView.STATE_DISMISSED);
        // Still 3 after recreation; a count of 6 would mean the rebuilt screen appended a second
        // copy of the same places.
        assertEquals(3, ((RecyclerView) screen.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
