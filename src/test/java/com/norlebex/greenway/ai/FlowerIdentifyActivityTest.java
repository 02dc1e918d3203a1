/*
 * Follows the flower link from a bare activity to the identify screen, then presses the photo
 * button and waits for the recognition answer. The dispatcher's intent is replayed into a fresh
 * FlowerIdentifyActivity so the screen starts with the same extras. The recognition service used
 * here recognises nothing. So the test expects the failure toast, the animation hidden again, the
 * button enabled for another try and the screen still open.
 */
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
 * recognition service (here its stand-in, which recognises nothing), the user is told and may take
 * another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class FlowerIdentifyActivityTest {

    @Test
    public void linkOpensTheCameraAndAFailedRecognitionLetsTheUserRetry() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://flower");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(FlowerIdentifyActivity.class.getName(), started.getComponent().getClassName());
        // The activity is built from the started intent, so it sees exactly the extras the
        // dispatcher set.
        FlowerIdentifyActivity activity = Robolectric.buildActivity(FlowerIdentifyActivity.class, started).setup().get();

        View takePhoto = activity.findViewById(R.id.flower_identify_take_photo_btn);
        assertEquals("识花", ((com.norlebex.greenway.widget.TitleBar) activity.findViewById(R.id.flower_identify_title_bar)).getCenterTxt().getText().toString());
        assertEquals("拍照", ((android.widget.TextView) takePhoto).getText().toString());
        // Resetting the toasts means the wait below can only end on a toast caused by this click.
        ShadowToast.reset();
        takePhoto.performClick();
        // This waits up to 500 rounds of 10 ms, about five seconds. Each round runs the queued
        // main-thread work so posted callbacks can show the toast. The loop stops as soon as any
        // toast appears.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The button is enabled again and the animation is gone, so the user can take another
        // photo.
        assertTrue(takePhoto.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.flower_identify_anim).getVisibility());
        assertEquals("未识别出花草", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
