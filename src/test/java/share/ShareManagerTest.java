/*
 * Covers three share paths. shareImageUrl launches are read from the activity's shadow. The WeChat
 * share is polled until a toast appears. The ShareDialog sheet is found again after the activity
 * is recreated and dismissed through its cancel button.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.dialog2.ShareDialog;

import com.norlebex.greenway.R;
import com.norlebex.greenway.share.ShareToQQActivity;
import com.norlebex.greenway.share.model.ShareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;

/**
 * The share rules the maps' share buttons rest on: QQ and Qzone go through the QQ share screen
 * with their share type, WeChat image shares of a link do nothing, and a WeChat share without the
 * WeChat app says so instead of sending.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void linkedImagesGoToQqOrQzoneOnly() {
        // A set-up plain Activity lets Robolectric record each startActivity call instead of
        // launching a screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ShareManager.getInstance().shareImageUrl(screen, "https://static.example/poster.png", ShareManager.ShareImageType.SHARE_IMAGE_TYPE_QQ);
        Intent qq = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareToQQActivity.class.getName(), qq.getComponent().getClassName());
        // QQ is expected to map to share_type 3 and Qzone to 4; the image-only flag and the image
        // URL travel as extras.
        assertEquals(3, qq.getIntExtra("share_type", 0));
        assertTrue(qq.getBooleanExtra("share_only_image", false));
        assertEquals("https://static.example/poster.png", qq.getStringExtra("share_only_image_url"));

        ShareManager.getInstance().shareImageUrl(screen, "https://static.example/poster.png", ShareManager.ShareImageType.SHARE_IMAGE_TYPE_QZONE);
        assertEquals(4, shadowOf(screen).getNextStartedActivity().getIntExtra("share_type", 0));

        ShareManager.getInstance().shareImageUrl(screen, "https://static.example/poster.png", ShareManager.ShareImageType.SHARE_IMAGE_TYPE_WEIXIN_FRIEND);
        // getNextStartedActivity removes each intent it returns, so null here means the WeChat
        // friend share started nothing new.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void weChatShareWithoutWeChatSaysSo() throws Exception {
        ShareInfo info = new ShareInfo(null, "DriverMap", null, null);
        // empty fields read as empty text, never null
        assertEquals("", info.getTitle());
        assertEquals("", info.getUrl());

        ShareManager.getInstance().shareWithType(app, info, ShareManager.ShareType.SHARE_TYPE_DIRECT_TO_WEIXIN);
        // The toast may appear only after the call returns. The loop therefore polls for up to ten
        // seconds of real time, sleeping 20 ms and draining the main looper on each turn.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("对不起，您尚未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The share must stop at the toast and start no activity on the application.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theShareSheetComesBackWhenItsScreenIsRebuilt() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The Kotlin listener must return Unit; the chosen share type is ignored here.
        ShareDialog.show(screen.get(), type -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        // a turn of the phone rebuilds the screen with the sheet on it
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog sheet = null;
        // Recreation brings back a new fragment instance, so it is looked up again in the new
        // activity's fragment manager.
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareDialog) {
                sheet = (ShareDialog) fragment;
            }
        }
        assertNotNull(sheet);
        sheet.requireView().findViewById(R.id.cancel).performClick();
        // The dismissal runs as a fragment transaction on the looper, so the looper is idled
        // before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
