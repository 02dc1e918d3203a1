/*
 * Drives BestPhotoListActivity under Robolectric against the test server. A known card id fills
 * the adapter and lays out rows whose distance label is measured from a pinned user position. An
 * unknown id ends in the loading view's error state. A plain unit check covers when ListPagination
 * counts a list as complete. Both screen tests build the activity through open, and the After hook
 * clears the pinned position so no later test inherits it.
 */
package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.network.model.ListPagination;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A scenic card's best photo spots (the card's header arrow starts BestPhotoListActivity with the
 * card's id): the page comes from the server stand-in; an unknown card shows the error state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class BestPhotoListActivityTest {

    /**
     * Builds the Intent by hand with the card id under PARAM_ID and takes the activity through
     * setup, so any load it starts in its lifecycle is already under way when the test gets it
     * back.
     */
    private static BestPhotoListActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BestPhotoListActivity.class)
                .putExtra(BestPhotoListActivity.PARAM_ID, id);
        return Robolectric.buildActivity(BestPhotoListActivity.class, intent).setup().get();
    }

    /**
     * Runs even when a test fails, clearing the pinned position so the next test's distances are
     * not computed from it.
     */
    @org.junit.After
    public void forgetTheFix() throws Exception {
        AccountTestServer.fix(null, null);
    }

    @Test
    public void cardSpotsAreListed() throws Exception {
        AccountTestServer.get();
        // Pins the user's position that the distance labels are measured from; the After hook
        // undoes it.
        AccountTestServer.fix(30.2437, 120.149);
        BestPhotoListActivity activity = open("s1");
        // Items arrive after the activity is set up, so the test waits for a non-empty list before
        // counting.
        AccountTestServer.waitFor(() -> !activity.bestPhotoListAdapter.getItems().isEmpty());
        // the West Lake card holds four spots, all on the first page
        assertEquals(4, activity.bestPhotoListAdapter.getItems().size());
        assertEquals("Broken Bridge", activity.bestPhotoListAdapter.getItems().get(0).getName());
        // with how far it is from the user at the West Lake's gate
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Zero is MeasureSpec.UNSPECIFIED; measuring and then laying out in a 1080×1920 box makes
        // the RecyclerView create its first rows, so getChildAt(0) is not null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // This screen gives the distance in whole meters, 1726M, while ScenicSpotListActivity
        // shows the same spot from the same position as 1.73 km, that is 1726 m rounded to two
        // decimals.
        assertEquals("距您1726M", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.distance)).getText().toString());
        assertEquals(LoadingView.STATE_DISMISSED, ((LoadingView) activity.findViewById(R.id.loadingView)).getState());
    }

    @Test
    public void unknownCardShowsTheError() throws Exception {
        AccountTestServer.get();
        BestPhotoListActivity activity = open("nope");
        LoadingView loading = activity.findViewById(R.id.loadingView);
        // An unknown card id gives the error state, not the empty state that
        // ScenicSpotListActivity shows for an unknown area.
        AccountTestServer.waitFor(() -> loading.getState() == LoadingView.STATE_ERROR);
        assertEquals(LoadingView.STATE_ERROR, loading.getState());
        assertTrue(activity.bestPhotoListAdapter.getItems().isEmpty());
    }

    @Test
    public void pagingEndsOnTheServersWordElseOnThePageCount() {
        // The fifth argument decides alone when it is non-null: false makes isAll true even on
        // page 1 of 3, and true makes it false even on page 3 of 3. Only null falls back to the
        // first two arguments, so 2 of 3 is not all and 3 of 3 is.
        assertTrue(new ListPagination(1, 3, 10, 25, false).isAll());
        assertFalse(new ListPagination(3, 3, 10, 25, true).isAll());
        assertFalse(new ListPagination(2, 3, 10, 25, null).isAll());
        assertTrue(new ListPagination(3, 3, 10, 25, null).isAll());
    }
}
