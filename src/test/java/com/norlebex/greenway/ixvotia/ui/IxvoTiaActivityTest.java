package com.norlebex.greenway.ixvotia.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import app.toilet.ToiletInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The toilet map of a scenic area (link "toilet" with the area's id): its toilets within 1 km from
 * the server, listed and marked; a toilet's card opens the toilet's detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class IxvoTiaActivityTest {

    @Test
    public void toiletsListedAndTheCardOpensTheirDetail() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IxvoTiaActivity.startIntent(from, "s1");
        IxvoTiaActivity map = Robolectric.buildActivity(IxvoTiaActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        AccountTestServer.waitFor(() -> map.wcAdapter.getItems().size() == 2);
        assertEquals(2, map.wcAdapter.getItems().size());
        ToiletInfo first = (ToiletInfo) map.wcAdapter.getItems().get(0);
        assertEquals("Bridge toilet", first.getToiletName());

        map.onMarkerClick(map.presenter.findMarker(first));
        assertEquals(View.VISIBLE, map.parkContentView.getVisibility());
        assertEquals("lavatories", map.parkContentView.getClassID());
        map.parkContentView.getChildAt(0).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(IxvoTiaDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("t1", started.getStringExtra("toiletId"));

        IxvoTiaDetailActivity detail = Robolectric.buildActivity(IxvoTiaDetailActivity.class, started).setup().get();
        AccountTestServer.waitFor(() -> detail.toiletInfo != null);
        assertEquals("Bridge toilet", detail.toiletInfo.getToiletName());
    }
}
