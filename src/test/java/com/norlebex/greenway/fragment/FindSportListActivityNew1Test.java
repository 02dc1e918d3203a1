package com.norlebex.greenway.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.dialog3.FindEntry;
import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.network.model.FindResponse2;
import com.norlebex.greenway.system.GreenwayApplication;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A find module's page: the find page posts the tapped module (sticky) and starts the page, which
 * asks the server stand-in for the topic's tabs and feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class FindSportListActivityNew1Test {

    @Test
    public void topicFeedShows() throws Exception {
        AccountTestServer.get();
        FindResponse2 module = new FindResponse2("m1", "Walks", "tp1", new ArrayList<>(), null);
        EventBus.getDefault().postSticky(new FindEntry("Walks", "tp1", module));
        FindSportListActivityNew1 activity = Robolectric.buildActivity(FindSportListActivityNew1.class).setup().get();
        AccountTestServer.waitFor(() -> !activity.dataList.isEmpty());
        // the topic's one tab ("walk") and its feed cards
        assertEquals(1, activity.resultTabData.size());
        assertTrue(activity.dataList.size() > 1);
        AccountTestServer.waitFor(() -> activity.findViewById(R.id.homeRecycleView1).getVisibility() == View.VISIBLE);
    }
}
