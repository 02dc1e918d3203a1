/*
 * Opens NearbyActivity and checks that its list fills from the server's places. The list first
 * holds a NearbyAdapter of hotels; after the food tab is tapped, it holds a new adapter of
 * restaurants.
 */
package com.norlebex.greenway.nearby;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import app.nearby.NearbyAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The nearby page (greenway://nearby_home): hotels first, then the restaurant tab, from the server stand-in's places. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class NearbyActivityTest {

    @Test
    public void nearbyHotelsAreListed() throws Exception {
        // Called for its effect before the activity starts; the returned server is not used here.
        AccountTestServer.get();
        NearbyActivity activity = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is checked by type before its data is read, since until the response arrives
        // the list may hold no adapter or an empty one.
        AccountTestServer.waitFor(() -> list.getAdapter() instanceof NearbyAdapter
                && !((NearbyAdapter) list.getAdapter()).getData().isEmpty());
        NearbyAdapter adapter = (NearbyAdapter) list.getAdapter();
        assertEquals("周边", ((com.norlebex.greenway.widget.TitleBar) activity.findViewById(R.id.title_bar)).getCenterTxt().getText().toString());
        // the seed's two hotels
        assertEquals(2, adapter.getData().size());
        assertEquals("Lakeside Inn", adapter.getData().get(0).getName());
        // with the picture its row shows
        assertEquals("https://media.greenway.example/hotel/h1.jpg", adapter.getData().get(0).getImg().get(0));
        // the restaurants ("repast") have their tab too
        android.view.View food = activity.findViewById(R.id.nearby_food);
        assertEquals(android.view.View.VISIBLE, food.getVisibility());
        food.performClick();
        // The tab installs a different adapter, so comparing it by identity with the hotel adapter
        // distinguishes the restaurant list from the old one.
        AccountTestServer.waitFor(() -> list.getAdapter() != adapter && !((NearbyAdapter) list.getAdapter()).getData().isEmpty());
        assertEquals("Pond Fish House", ((NearbyAdapter) list.getAdapter()).getData().get(0).getName());
    }
}
