/*
 * Videos are fetched from the server that AccountTestServer.get() starts, and each test waits with
 * AccountTestServer.waitFor until the activity's loading view or its mList reaches the expected
 * state. One test enters through UrlSchemeDispatcher and builds the activity from the intent the
 * link started; the other two use open, which sets FROM_ID_KEY directly. The player's source is
 * registered with ShadowMediaPlayer beforehand, so the chosen video's play URL can be prepared.
 */
package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.util3.UrlSchemeDispatcher;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A short video link ("greenway://short_video?id=") opens VideoListActivity: the video plays at the
 * top with the scenic area's other videos under it from the server stand-in; tapping one plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class VideoListActivityTest {

    /**
     * Builds the screen as a link would, with the id under FROM_ID_KEY, but skips the dispatcher.
     */
    private static VideoListActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra(VideoListActivity.FROM_ID_KEY, id);
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    @Test
    public void videoThenItsAreasOthersAndATapPlaysOne() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://media.greenway.example/video/v1.mp4";
        // Registered before the link is followed, because the first video starts playing as soon
        // as it loads.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // the link of a scenic area plays its first video
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://short_video?id=s1");
        Intent started = shadowOf(from).getNextStartedActivity();
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, started).setup().get();
        // The list arrives from the server after setup, so the test waits for both entries before
        // reading them.
        AccountTestServer.waitFor(() -> activity.mList.size() == 2);
        // the opened video first, then the other video of the same scenic area (v3 is elsewhere)
        assertEquals("v1", activity.mList.get(0).getId());
        assertEquals("v2", activity.mList.get(1).getId());
        TextView title = activity.findViewById(R.id.video_list_title_txt);
        assertEquals("Lake in a minute", title.getText().toString());
        // its plays, this one counted
        String plays = ((TextView) activity.findViewById(R.id.video_list_play_count_tv)).getText().toString();
        // The pattern needs a count that starts with a digit from 1 to 9: 12 followed by the label
        // matches, and 0 does not. The count shown must therefore already include this view.
        assertTrue(plays, plays.matches("[1-9]\\d*次播放"));
        assertEquals(url, activity.mData.getPlayUrl());
        // Checking the error text's parent rather than the text covers the whole container it sits
        // in; GONE there means no playback error is showing.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.media_player_error_tv).getParent()).getVisibility());

        // its share opens the channels
        ((com.norlebex.greenway.widget.TitleBar) activity.findViewById(R.id.titleBar)).getRightIv().performClick();
        // Idling lets the share dialog's fragment transaction commit before the fragment list is
        // searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.dialog2.ShareDialog));

        // click(null, 1) picks position 1 of mList, which the earlier checks showed is v2, so the
        // title and mData switch to that video.
        activity.click(null, 1);
        assertEquals("Bridge at night", title.getText().toString());
        assertEquals("v2", activity.mData.getId());
    }

    @Test
    public void unknownVideoShowsNoData() throws Exception {
        AccountTestServer.get();
        VideoListActivity activity = open("nope");
        LoadingView loading = activity.findViewById(R.id.video_list_loading);
        AccountTestServer.waitFor(() -> loading.getState() == LoadingView.STATE_EMPTY);
        assertEquals(LoadingView.STATE_EMPTY, loading.getState());
        assertEquals(0, activity.mList.size());
    }

    @Test
    public void retryAfterNoNetworkBringsTheVideoBack() throws Exception {
        AccountTestServer.get();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Empty capabilities, with no internet capability, make the active network look unusable,
        // so the first load ends in the no-network state.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), org.robolectric.shadows.ShadowNetworkCapabilities.newInstance());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("https://media.greenway.example/video/v1.mp4")), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        VideoListActivity activity = open("s1");
        LoadingView loading = activity.findViewById(R.id.video_list_loading);
        AccountTestServer.waitFor(() -> loading.getState() == LoadingView.STATE_NO_NETWORK);
        // AccountTestServer.online() is called before the retry tap, so the reload runs with the
        // network back and can dismiss the loading view.
        AccountTestServer.online();
        loading.findViewById(R.id.noDataBtn).performClick();
        AccountTestServer.waitFor(() -> loading.getState() == LoadingView.STATE_DISMISSED);
        assertEquals("Lake in a minute", ((TextView) activity.findViewById(R.id.video_list_title_txt)).getText().toString());
        assertEquals("v1", activity.mList.get(0).getId());
    }
}
