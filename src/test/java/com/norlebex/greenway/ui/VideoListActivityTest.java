package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/**
 * A short video link ("greenway://short_video?id=") opens VideoListActivity: the video plays at the
 * top with the scenic area's other videos under it from the server stand-in; tapping one plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class VideoListActivityTest {

    private static VideoListActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra(VideoListActivity.FROM_ID_KEY, id);
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    @Test
    public void videoThenItsAreasOthersAndATapPlaysOne() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://short_video?id=v1");
        Intent started = shadowOf(from).getNextStartedActivity();
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, started).setup().get();
        AccountTestServer.waitFor(() -> activity.mList.size() == 2);
        // the opened video first, then the other video of the same scenic area (v3 is elsewhere)
        assertEquals("v1", activity.mList.get(0).getId());
        assertEquals("v2", activity.mList.get(1).getId());
        TextView title = activity.findViewById(R.id.video_list_title_txt);
        assertEquals("Lake in a minute", title.getText().toString());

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
}
