package com.norlebex.greenway.photo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A place's picture grid (sliding past the last picture of a card's or a nearby place's header). */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class PhotoListActivityTest {

    @Test
    public void picturesOfThePlaceAreListed() throws Exception {
        AccountTestServer.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoListActivity.class)
                .putExtra(PhotoListActivity.PARAM_ID, "s1").putExtra(PhotoListActivity.PARAM_TYPE, "scenic");
        PhotoListActivity activity = Robolectric.buildActivity(PhotoListActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        AccountTestServer.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // the seed holds two pictures of the West Lake area
        assertEquals(2, grid.getAdapter().getItemCount());
        // a picture is a tile of the grid, not a page of its own
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        int tile = grid.findViewHolderForAdapterPosition(0).itemView.getHeight();
        org.junit.Assert.assertTrue(String.valueOf(tile), tile > 0 && tile < grid.getHeight() / 4);
    }
}
