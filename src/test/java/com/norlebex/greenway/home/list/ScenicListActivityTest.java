package com.norlebex.greenway.home.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scenic area list: the server's areas after the fixed ring-park card; a tap opens the area's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class ScenicListActivityTest {

    @Test
    public void scenicListOpensDetail() throws Exception {
        AccountTestServer.get();
        ScenicListActivity activity = Robolectric.buildActivity(ScenicListActivity.class).setup().get();
        AccountTestServer.waitFor(() -> activity.mAdapter.getItems().size() > 1);
        // the ring-park card and the seed's three areas
        assertEquals(4, activity.mAdapter.getItems().size());
        activity.click(null, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.norlebex.greenway.home.detail.ScenicDetailActivity", next.getComponent().getClassName());
        assertEquals(activity.mAdapter.getItems().get(1).getScenicId(), next.getStringExtra("SCENIC_DETAIL_ID"));
    }
}
