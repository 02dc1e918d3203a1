/*
 * Starts LiveThemeDetailActivity for show l3 through its companion start, replays the recorded
 * Intent and waits for the name field to fill before checking that it holds the show's title.
 */
package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A theme live's page (LiveThemeDetailActivity.start with the show's id): the show's title from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class LiveThemeDetailActivityTest {

    @Test
    public void themeLiveIsShown() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveThemeDetailActivity.Companion.start(from, "l3", 0);
        LiveThemeDetailActivity activity = Robolectric.buildActivity(LiveThemeDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView name = activity.findViewById(R.id.view_live_theme_name_tv);
        // Any text at all means the show has been loaded into the name view, so the test waits on
        // the length rather than on a fixed delay.
        AccountTestServer.waitFor(() -> name.getText().length() > 0);
        assertEquals("Tea picking", name.getText().toString());
    }
}
