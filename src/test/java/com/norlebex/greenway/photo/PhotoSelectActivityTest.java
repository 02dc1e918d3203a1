/*
 * Runs the photo picker from a host fragment through to the answer it gets back. A
 * PhotoSelectFragment added to a host starts PhotoSelectActivity for a result with the maximum
 * count as an extra. The picker is then built from that intent, its camera tile is clicked to
 * check the capture intent, and it is closed with done. Its result is delivered to the host, which
 * calls the fragment's callback once. A second test recreates the picker after the camera has been
 * launched and checks that the camera is not started again. The teardown empties FileProvider's
 * static cache.
 */
package com.norlebex.greenway.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import photopicker.PhotoSelectFragment;

/**
 * Picking photos: a screen asks for up to n photos, the picker shows the camera tile (which opens the
 * camera) and the device's photos (none here), and the choice comes back to the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PhotoSelectActivityTest {

    /** FileProvider keeps the folders of the first test that used it; each test has folders of its own. */
    @After
    public void forgetTheFileProvidersFolders() throws Exception {
        // sCache is a private static field, read by reflection; if the field is absent,
        // getDeclaredField throws and the teardown fails.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void pickerOpensAndHandsBackTheChoice() {
        // The camera permission is granted too, since the camera tile launches a capture.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<List<Photo>> results = new ArrayList<>();
        // commitNow attaches the fragment at once, so its request for the picker is already
        // recorded when the next line reads it. The callback gets the chosen photos.
        host.getSupportFragmentManager().beginTransaction().add(new PhotoSelectFragment(3, list -> {
            results.add(list);
            return kotlin.Unit.INSTANCE;
        }, false), "photo_select").commitNow();
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PhotoSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The 3 passed to the fragment reaches the picker as PARAM_MAX_NUMBER; the default of 0
        // would show up if the extra were missing.
        assertEquals(3, picker.intent.getIntExtra(PhotoSelectActivity.PARAM_MAX_NUMBER, 0));

        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class, picker.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = select.findViewById(R.id.recyclerView);
        // The device media store is empty under Robolectric, so the camera tile is the only item.
        assertEquals(1, grid.getAdapter().getItemCount()); // the camera tile only
        // The done button's label carries the number of photos chosen, 0 here.
        assertEquals("完成(0)", ((android.widget.TextView) select.findViewById(R.id.right)).getText().toString());
        // the camera tile asks the phone's camera for a picture into the app's file, handed over by its file provider
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(select.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(select).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output is a content URI from the app's file provider under pictures/, with a file
        // name that begins JPEG_.
        assertTrue(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString()
                .startsWith("content://com.norlebex.greenway.fileProvider/pictures/JPEG_"));
        // Done with nothing chosen still finishes the picker with a result.
        select.findViewById(R.id.right).performClick();
        assertTrue(select.isFinishing());

        // The callback fires exactly once, with an empty list, because no photo was chosen.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals(1, results.size());
        assertTrue(results.get(0).isEmpty());
    }

    @Test
    public void thePickerComesBackFromTheCameraAfterARotation() {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Built without an intent, so the picker runs on whatever defaults it uses when no extras
        // are given.
        org.robolectric.android.controller.ActivityController<PhotoSelectActivity> screen =
                Robolectric.buildActivity(PhotoSelectActivity.class).setup();
        PhotoSelectActivity select = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(select.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ((RecyclerView) select.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The capture request is taken off the queue here, so only a start made after the recreate
        // could show up below.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(select).getNextStartedActivity().getAction());

        // turned while the camera is open: the picker is made again, without a second camera
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(screen.get()).getNextStartedActivity());
    }
}
