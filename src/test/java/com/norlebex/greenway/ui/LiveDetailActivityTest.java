/*
 * Launches LiveDetailActivity for show l1 through its companion start and checks what the loaded
 * page shows. It checks the title, the description, a stream that plays without the error block, a
 * recommended show, and the share data that the title bar's right icon hands to ShareManager. The
 * test waits for the page root to become visible before reading anything.
 */
package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A live show's page (LiveDetailActivity.start with the show's id): the show from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class LiveDetailActivityTest {

    @Test
    public void liveShowIsShown() throws Exception {
        AccountTestServer.get();
        String stream = "https://media.greenway.example/live/l1.m3u8";
        // Registers a 60-second duration and zero preparation delay for the stream's URI with
        // Robolectric's media player shadow, so the shadow has media info to prepare that source;
        // the error check below depends on it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(stream)),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveDetailActivity.Companion.start(from, "l1", 0);
        LiveDetailActivity activity = Robolectric.buildActivity(LiveDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = activity.findViewById(R.id.live_detail_root_ll);
        // Waits for the page root to become visible before any field is read.
        AccountTestServer.waitFor(() -> root.getVisibility() == View.VISIBLE);
        assertEquals("Lake at dawn", activity.mArticle.getTitle());
        assertEquals("Lake at dawn", ((TextView) activity.findViewById(R.id.view_live_detail_name_tv)).getText().toString());
        // what the show is about, under its name
        assertEquals("Live from the north end of the causeway as the sun comes up over the lake.",
                ((TextView) activity.findViewById(R.id.contentView).findViewById(R.id.source_textview)).getText().toString());
        // the show's stream plays
        assertEquals(stream, activity.mArticle.getPlayDelay());
        // The stream URL is read back through getPlayDelay and must be the URI registered above.
        // The next assertion checks the error text's container rather than the text, so the whole
        // error block must be hidden.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.media_player_error_tv).getParent()).getVisibility());
        // another live show recommended under it (not a place)
        View guess = activity.findViewById(R.id.guess_love_view);
        // isShown also needs every ancestor to be visible, so this waits until the recommendation
        // is actually on screen, not merely set to VISIBLE.
        AccountTestServer.waitFor(guess::isShown);
        assertEquals("Causeway walk", ((TextView) guess.findViewById(R.id.title)).getText().toString());
        // its share hands on the show's page and picture
        ((com.norlebex.greenway.widget.TitleBar) activity.findViewById(R.id.live_theme_titlebar)).getRightIv().performClick();
        // The share URL carries the show's id, l1, as its id query parameter.
        assertEquals("https://m.greenway.example/live?id=l1", share.ShareManager.getInstance().shareInfo.getUrl());
        assertEquals("https://media.greenway.example/live/l1.jpg", share.ShareManager.getInstance().shareInfo.getPic());
    }
}
