package com.norlebex.greenway.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.util3.UrlSchemeDispatcher;

import com.norlebex.greenway.R;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Flower identification ("greenway://flower"): the camera screen opens; a picture goes to the
 * recognition service, and without that service the user is told and may take another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class FlowerIdentifyActivityTest {

    @Test
    public void linkOpensTheCameraAndAFailedRecognitionLetsTheUserRetry() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://flower");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(FlowerIdentifyActivity.class.getName(), started.getComponent().getClassName());
        FlowerIdentifyActivity activity = Robolectric.buildActivity(FlowerIdentifyActivity.class, started).setup().get();

        View takePhoto = activity.findViewById(R.id.flower_identify_take_photo_btn);
        takePhoto.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(takePhoto.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.flower_identify_anim).getVisibility());
        assertEquals(activity.getString(R.string.loading_view_no_network_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
