/*
 * Opens the photo viewer from a plain host activity through openPhotoDisplay and then replays the
 * launch by hand. The started intent is turned into a real PhotoDisplayActivity, one of its two
 * photos is deleted, and the activity is closed with back. Its result intent is then delivered to
 * the host so the callback fires. The same intent, with the download flag added, is reused to
 * check that the save button is shown.
 */
package com.norlebex.greenway.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import photopicker.PhotoLauncherKt;

/**
 * Showing photos with delete: the rest comes back to the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PhotoDisplayActivityTest {

    /**
     * A bare FragmentActivity that plays the caller; it receives the viewer's start request and
     * later its result.
     */
    private FragmentActivity host;
    /**
     * The callback appends each list it gets; the test expects exactly one list.
     */
    private final List<List<Photo>> results = new ArrayList<>();

    @Before
    public void host() throws Exception {
        AccountTestServer.get();
        // Storage permissions are granted so that any permission check on the way to the viewer
        // passes.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void showingWithDeleteHandsBackWhatIsLeft() {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("https://cdn.example/a.jpg", null, null, null));
        photos.add(new Photo("https://cdn.example/b.jpg", null, null, null));
        // Nothing is started until the looper is idled below, and the callback fires only when the
        // result is delivered to the host by hand.
        PhotoLauncherKt.openPhotoDisplay(host, photos, true, 0, list -> {
            results.add(list);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult shown = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PhotoDisplayActivity.class.getName(), shown.intent.getComponent().getClassName());

        // Robolectric only records the start request, so the viewer is built here from the
        // recorded intent.
        PhotoDisplayActivity display = Robolectric.buildActivity(PhotoDisplayActivity.class, shown.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pager = display.findViewById(R.id.recyclerView);
        // Gives the pager a 1080×1920 size and laid-out children before delete acts on the current
        // page.
        pager.measure(0, 0);
        pager.layout(0, 0, 1080, 1920);
        assertEquals(2, pager.getAdapter().getItemCount());
        // Deletes the page that is showing, the first photo (index 0), so the count drops from 2
        // to 1 and b.jpg is left.
        display.findViewById(R.id.delete).performClick();
        assertEquals(1, pager.getAdapter().getItemCount());
        display.findViewById(R.id.back).performClick();
        assertTrue(display.isFinishing());

        // Hands the viewer's result intent to the host under the original request, which triggers
        // the callback once with the remaining list.
        shadowOf(host).receiveResult(shown.intent, Activity.RESULT_OK, shadowOf(display).getResultIntent());
        assertEquals(1, results.size());
        assertEquals("https://cdn.example/b.jpg", results.get(0).get(0).getPath());

        // a viewer that saves shows its save button with an image
        PhotoDisplayActivity saving = Robolectric.buildActivity(PhotoDisplayActivity.class,
                shown.intent.putExtra(PhotoDisplayActivity.PARAM_IS_DOWNLOAD, true)).setup().get();
        // isShown needs the button and all of its parents to be visible, so this checks more than
        // the button's own flag.
        android.widget.ImageView save = saving.findViewById(R.id.save);
        assertTrue(save.isShown());
        assertTrue(save.getDrawable() != null);
    }
}
