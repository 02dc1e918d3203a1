/*
 * Opens the scenic guide for area s1's car parks against a local server and checks the list, the
 * selected row's marking, row navigation and the back button. setUp registers a network with
 * internet capability and points the API base URL property at the server, and tearDown clears
 * both. The test polls the main looper until the adapter has rows, then lays the list out so its
 * rows exist as child views.
 */
package com.norlebex.greenway.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.GreenWayServer;

/**
 * The scenic area's guide (greenway://scenic_guide, the car park entry of a scenic page): the
 * resources of the class asked for, loaded from the server, the selected one marked; a row opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private GreenWayServer server;

    @Before
    public void setUp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        server = GreenWayServer.start(0);
        // The base URL is set through this literal property name and cleared, not restored, in
        // tearDown.
        System.setProperty("greenway.api.baseUrl", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("greenway.api.baseUrl");
    }

    @Test
    public void carParkGuideListsTheScenicAreasCarParks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)
                .putExtra("PARK_ID", "s1")
                .putExtra("GUIDE_TITLE", "West Lake")
                .putExtra("GUIDE_CLASS_ID", "park")
                .putExtra("GUIDE_SELECTED_CLASS_Item_ID", "k1");
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.guide_page_list);
        // Polls for at most 100 rounds of 20 ms, about 2 s; if the rows never arrive, the
        // assertion on the item count fails.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A layout pass over a 1080×1920 area creates child views, so getChildAt(0) is the first
        // row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        TitleBar title = activity.findViewById(R.id.guide_page_title);
        assertEquals("West Lake", title.getCenterTxt().getText().toString());
        assertTrue(list.getAdapter().getItemCount() > 0);
        TextView first = list.getChildAt(0).findViewById(R.id.guide_page_item_name);
        assertEquals("North gate car park", first.getText().toString());
        // The row for the selected item k1 is set in bold; this checks that marking.
        assertEquals(Typeface.DEFAULT_BOLD, first.getTypeface());
        assertEquals("2 Beishan Road, Hangzhou",
                ((TextView) list.getChildAt(0).findViewById(R.id.guide_page_item_address)).getText().toString());

        // a row opens its car park's page
        list.getChildAt(0).performClick();
        Intent park = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.norlebex.greenway.findparking.ui.ParkingDetailActivity.class.getName(), park.getComponent().getClassName());
        // The detail page gets the car park id and the area id under separate extras.
        assertEquals("k1", park.getStringExtra("carParkId"));
        assertEquals("s1", park.getStringExtra("resource_id"));

        // the title's back button leaves the guide
        assertEquals(android.view.View.VISIBLE, title.getBackIv().getVisibility());
        title.getBackIv().performClick();
        assertTrue(activity.isFinishing());
    }
}
