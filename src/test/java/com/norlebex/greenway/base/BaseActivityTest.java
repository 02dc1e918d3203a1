/*
 * Checks BaseActivity's list of result callbacks: onActivityResult passes each result to every
 * registered callback in the order they were added. Adding the same callback twice still calls it
 * once, and a null callback is ignored. removeResultCallBack takes a callback out. After destroy,
 * no callback hears anything. The screen also sets up its status-bar object during setup.
 */
package com.norlebex.greenway.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityTest {

    @Test
    public void resultsReachEachRegisteredListenerOnceUntilTheScreenCloses() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity activity = controller.get();
        // The screen set its status bar up.
        assertNotNull(activity.getMImmersionBar());

        List<String> heard = new ArrayList<>();
        OnActivityResultCallBack login = (requestCode, resultCode, data) -> heard.add("login " + requestCode + " " + resultCode);
        activity.addResultCallBack(login);
        // The same instance is added a second time, yet each result adds only one login entry to
        // heard.
        activity.addResultCallBack(login);
        // A null callback is accepted without error and never called.
        activity.addResultCallBack(null);
        activity.addResultCallBack((requestCode, resultCode, data) -> heard.add("photo " + data.getStringExtra("path")));

        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("path", "a.jpg"));
        // Activity.RESULT_OK is -1, which gives the entry "login 3 -1".
        assertEquals(List.of("login 3 -1", "photo a.jpg"), heard);

        activity.removeResultCallBack(login);
        activity.onActivityResult(4, Activity.RESULT_CANCELED, new Intent());
        // The empty intent has no path extra, so getStringExtra returns null and the entry reads
        // "photo null".
        assertEquals(List.of("login 3 -1", "photo a.jpg", "photo null"), heard);

        // After destroy, the next result adds nothing and the list keeps its 3 entries.
        controller.pause().stop().destroy();
        activity.onActivityResult(5, Activity.RESULT_OK, new Intent());
        assertEquals(3, heard.size());
    }
}
