/*
 * Checks the application's shared companion state. This covers the singleton instance and the
 * activity currently in front, as lifecycle callbacks report it. It also covers whether privacy
 * counts as agreed, which is read from a stored guide version compared with the installed version
 * code.
 */
package com.norlebex.greenway.system;

import android.content.pm.PackageInfo;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GreenwayApplicationTest {

    @Test
    public void startsAsTheAppAndTracksTheActivityInFront() {
        // Robolectric creates the application named in the manifest, so the cast holds and the
        // companion instance must be that same object.
        GreenwayApplication app = (GreenwayApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GreenwayApplication.Companion.getInstance());

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        assertSame(controller.get(), GreenwayApplication.Companion.getCurrentActivity());
        // Pausing the only activity clears the tracked activity to null rather than keeping the
        // last one.
        controller.pause();
        assertNull(GreenwayApplication.Companion.getCurrentActivity());
    }

    @Test
    public void privacyCountsAsAgreedOnlyOnceTheGuideOfThisVersionWasSeen() throws Exception {
        GreenwayApplication app = (GreenwayApplication) RuntimeEnvironment.getApplication();
        // With no guide version stored yet, agreement reads as false.
        assertFalse(GreenwayApplication.Companion.isAppAgree());

        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // A stored version one above the installed code still reads as not agreed; only the exact
        // installed code counts. Each value is written with commit, so it is stored before the
        // check runs.
        app.getSharedPreferences("sp_common_guide", 0).edit().putInt("guide_version_code", info.versionCode + 1).commit();
        assertFalse(GreenwayApplication.Companion.isAppAgree());
        app.getSharedPreferences("sp_common_guide", 0).edit().putInt("guide_version_code", info.versionCode).commit();
        assertTrue(GreenwayApplication.Companion.isAppAgree());
    }
}
