/*
 * Checks the best photo places list that a scenic area's page opens, by launching
 * BestTakeListActivity with the area id "s1" under the shared test server. The test waits for the
 * adapter to fill, checks the rows' titles and pictures, then lays the list out so the first row's
 * distance label exists, and finally checks the title bar. The distance label depends on the
 * coordinates given to AccountTestServer.fix before launch.
 */
package com.norlebex.greenway.home.list;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A scenic area's best photo places, as the area's page opens the list (with its id). */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class BestTakeListActivityTest {

    @Test
    public void areaPhotoPlacesAreListed() throws Exception {
        // Called before launch so the activity's requests reach a running server.
        AccountTestServer.get();
        AccountTestServer.fix(30.2437, 120.149);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BestTakeListActivity.class)
                .putExtra("SCENIC_DETAIL_ID", "s1");
        BestTakeListActivity activity = Robolectric.buildActivity(BestTakeListActivity.class, intent).setup().get();
        // The list fills asynchronously from the server, so the count and row checks wait until
        // the adapter holds items.
        AccountTestServer.waitFor(() -> !activity.mAdapter.getItems().isEmpty());
        assertEquals(4, activity.mAdapter.getItems().size());
        assertEquals("Broken Bridge", activity.mAdapter.getItems().get(0).getTitleName());
        // each with its picture and how far it is from the user
        assertEquals("https://media.greenway.example/img/p1/1.jpg", activity.mAdapter.getItems().get(0).getImageUrl());
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls findViewHolderForAdapterPosition(0) returns null. A measure spec of 0 is
        // UNSPECIFIED with size 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("距您1.73公里", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.distance)).getText().toString());
        // The coordinates are passed as null only after the distance check, so the title check
        // below does not depend on them.
        AccountTestServer.fix(null, null);
        assertEquals("Best photo spots", ((com.norlebex.greenway.widget.TitleBar) activity.findViewById(R.id.titleBar))
                .getCenterTxt().getText().toString());
    }
}
