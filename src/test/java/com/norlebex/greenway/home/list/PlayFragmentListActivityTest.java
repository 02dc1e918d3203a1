package com.norlebex.greenway.home.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.home.playlist.PlayListFragment;
import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home page's "must play" list (greenway://hot_recommend): the first fragment lists every tag's
 * entries from the server stand-in, and the answer's header tags make the tab row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class PlayFragmentListActivityTest {

    @Test
    public void mustPlayEntriesAndTagTabsShow() throws Exception {
        AccountTestServer.get();
        PlayFragmentListActivity activity = Robolectric.buildActivity(PlayFragmentListActivity.class).setup().get();
        PlayListFragment fragment = (PlayListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.replaceFragment);
        AccountTestServer.waitFor(() -> fragment.mAdapter != null && !fragment.mAdapter.getMData().isEmpty());
        // the seed's three "play" spots, each marked with its scenic area, and the areas as tabs
        assertEquals(3, fragment.mAdapter.getMData().size());
        assertEquals("Must play", ((com.norlebex.greenway.widget.TitleBar) activity.findViewById(R.id.titleBar))
                .getCenterTxt().getText().toString());
        assertEquals("Pagoda Hill", fragment.mAdapter.getMData().get(0).getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.typeTabView).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("#West Lake Greenway", ((android.widget.TextView) fragment.getView().findViewById(R.id.recyclerView)
                .findViewById(R.id.distance)).getText().toString());
    }
}
