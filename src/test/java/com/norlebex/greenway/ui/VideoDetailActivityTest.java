/*
 * Each playing test first registers media info for URL with ShadowMediaPlayer, with a 60-second
 * duration and no preparation delay, so the player can prepare that source. It then starts
 * VideoDetailActivity with the URL under KEY_URL and drives the player view and back presses. The
 * last test leaves the extra out and expects the screen to finish during setup.
 */
package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.video.manager.MediaPlayerView;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A video linked from a rich-text page (VideoClickListener starts VideoDetailActivity with
 * VIDEO_DETAIL_URL): the app's player view plays it; back leaves full screen before the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VideoDetailActivityTest {

    /**
     * The same address is registered with ShadowMediaPlayer and passed to the screen, so the two
     * must match for the player to find its media info.
     */
    private static final String URL = "http://127.0.0.1:1/video/v1.mp4";

    @Test
    public void linkedVideoPlaysAndBackLeavesFullScreenFirst() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL)),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra(VideoDetailActivity.KEY_URL, URL);
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        VideoDetailActivity activity = controller.get();
        // Idling the main looper runs the work the player posted during setup, so the not-idle
        // check below sees the player after that work.
        shadowOf(Looper.getMainLooper()).idle();

        MediaPlayerView player = activity.findViewById(R.id.activity_video_player_mpv);
        assertFalse(activity.isFinishing());
        assertFalse(player.isPlayerIdle());

        player.enterFullScreen(0);
        assertTrue(player.isFullScreen());
        activity.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(activity.isFinishing());

        // With the player no longer full screen, this second back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Release is checked only after the controller runs pause, stop and destroy, because the
        // player is released during that teardown.
        controller.pause().stop().destroy();
        assertTrue(player.isReleased());
    }

    @Test
    public void backFromFullScreenShowsTheEnlargeButtonAndGivesThePlayerItsSizeBack() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL)),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                        .putExtra(VideoDetailActivity.KEY_URL, URL)).setup().get();
        MediaPlayerView player = activity.findViewById(R.id.activity_video_player_mpv);
        // The controller's own full-screen button is clicked instead of calling enterFullScreen,
        // so this covers the path a user takes.
        ImageView enlarge = player.getControllerView().fullScreenButton;
        enlarge.performClick();
        assertTrue(player.isFullScreen());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, enlarge.getVisibility());
        // After leaving full screen the player's height is WRAP_CONTENT again, its inline layout
        // height.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, player.getLayoutParams().height);
    }

    @Test
    public void withoutALinkTheScreenClosesAtOnce() {
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)).setup().get();
        // With no KEY_URL extra, the screen finishes during setup rather than opening an empty
        // player.
        assertTrue(activity.isFinishing());
    }
}
