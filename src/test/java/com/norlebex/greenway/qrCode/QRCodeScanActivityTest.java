package com.norlebex.greenway.qrCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.widget.LoadingView;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import scan.QRImageDecoderTest;

/**
 * Scanning on the camera stand-in: the app's own codes are looked up on the server, other codes
 * and unknown ones lead to the error page, an unreadable frame ends the scan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeScanActivityTest {

    private QRCodeScanActivity scan;
    private CaptureFragment camera;

    @Before
    public void open() throws Exception {
        AccountTestServer.get();
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        camera = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.zxing_qbar);
    }

    private static int errorState(Intent intent) {
        assertEquals(QRCodeScanErrorActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("state", -1);
    }

    @Test
    public void someoneElsesCodeShowsTheErrorPage() throws Exception {
        camera.analyze(QRImageDecoderTest.qr("https://other.example/ticket/1"));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(2, errorState(next));

        QRCodeScanErrorActivity error = Robolectric.buildActivity(QRCodeScanErrorActivity.class, next).setup().get();
        LoadingView loading = error.findViewById(R.id.loadingView);
        assertEquals(LoadingView.STATE_EMPTY, loading.getState());
    }

    @Test
    public void appCodeIsLookedUpOnTheServer() throws Exception {
        camera.analyze(QRImageDecoderTest.qr("https://oss-cdc.company.example/qr/?i=no-such-place"));
        AccountTestServer.waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(1, errorState(shadowOf(scan).getNextStartedActivity()));

        // a scenic area's code opens the area's page
        camera.analyze(QRImageDecoderTest.qr("https://oss-cdc.company.example/qr/?i=s1"));
        AccountTestServer.waitFor(scan::isFinishing);
        assertTrue(scan.isFinishing());
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertEquals("com.norlebex.greenway.home.detail.ScenicDetailActivity", page.getComponent().getClassName());
        assertEquals("s1", page.getStringExtra("SCENIC_DETAIL_ID"));
    }

    @Test
    public void unreadableFrameEndsTheScan() {
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        camera.analyze(blank);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(CodeUtils.RESULT_FAILED, shadowOf(scan).getResultIntent().getIntExtra(CodeUtils.RESULT_TYPE, 0));
    }
}
