package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A live show's page (LiveDetailActivity.start with the show's id): the show from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class LiveDetailActivityTest {

    @Test
    public void liveShowIsShown() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveDetailActivity.Companion.start(from, "l1", 0);
        LiveDetailActivity activity = Robolectric.buildActivity(LiveDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = activity.findViewById(R.id.live_detail_root_ll);
        AccountTestServer.waitFor(() -> root.getVisibility() == View.VISIBLE);
        assertEquals("Lake at dawn", activity.mArticle.getTitle());
        assertEquals("Lake at dawn", ((TextView) activity.findViewById(R.id.view_live_detail_name_tv)).getText().toString());
    }
}
