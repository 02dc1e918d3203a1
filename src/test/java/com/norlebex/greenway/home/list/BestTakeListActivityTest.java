package com.norlebex.greenway.home.list;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A scenic area's best photo places, as the area's page opens the list (with its id). */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class BestTakeListActivityTest {

    @Test
    public void areaPhotoPlacesAreListed() throws Exception {
        AccountTestServer.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BestTakeListActivity.class)
                .putExtra("SCENIC_DETAIL_ID", "s1");
        BestTakeListActivity activity = Robolectric.buildActivity(BestTakeListActivity.class, intent).setup().get();
        AccountTestServer.waitFor(() -> !activity.mAdapter.getItems().isEmpty());
        assertEquals(4, activity.mAdapter.getItems().size());
        assertEquals("Broken Bridge", activity.mAdapter.getItems().get(0).getTitleName());
        assertEquals("Best photo spots", ((com.norlebex.greenway.widget.TitleBar) activity.findViewById(R.id.titleBar))
                .getCenterTxt().getText().toString());
    }
}
