package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.UrlSchemeDispatcher;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The link greenway://live_home opens the live home, whose first page lists the live shows from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class LiveHomeActivityTest {

    @Test
    public void liveHomeListsTheShows() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://live_home");
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LiveHomeActivity.class.getName(), next.getComponent().getClassName());

        LiveHomeActivity home = Robolectric.buildActivity(LiveHomeActivity.class, next).setup().visible().get();
        RecyclerView list = home.findViewById(R.id.live_home_recycleView);
        AccountTestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertTrue(list.getAdapter().getItemCount() > 1);
        // the list takes the page's width; a show's card gives its name and, under it, what it is about
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(home.getWindow().getDecorView().getWidth(), list.getWidth());
        android.view.View card = list.getChildAt(1);
        assertEquals("Lake at dawn", ((TextView) card.findViewById(R.id.item_live_home_title_txt)).getText().toString());
        assertEquals("Sunrise over the water from the causeway.",
                ((TextView) card.findViewById(R.id.item_live_home_subtitle_txt)).getText().toString());
    }
}
