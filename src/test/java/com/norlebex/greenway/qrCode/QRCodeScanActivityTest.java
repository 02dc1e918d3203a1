/*
 * Opens the scanner the way a user does, from the Scan row of the services page, then feeds
 * bitmaps straight into its CaptureFragment. Native graphics mode is on so the generated QR
 * bitmaps hold real pixels that can be decoded. Codes that are not the app's own go to the error
 * page at once with state 2. App codes are looked up on the server: an unknown id gives state 1,
 * while a known one opens the scenic page and finishes the scanner. A picture picked from the
 * album goes through the same lookup. A blank frame finishes the scanner with a failed result.
 */
package com.norlebex.greenway.qrCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.adapter.MainServerActivity;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.photo.PhotoSelectActivity;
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
 * Scanning, opened from the find tab's services, on the camera stand-in or from a picture of the album:
 * the app's own codes are looked up on the server and open their page, other codes and unknown ones lead
 * to the error page, an unreadable frame ends the scan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeScanActivityTest {

    /**
     * The scanner built from the intent that the services page started.
     */
    private QRCodeScanActivity scan;
    /**
     * The scanner's capture fragment; analyze hands it a bitmap as if it were a camera frame.
     */
    private CaptureFragment camera;

    @Before
    public void open() throws Exception {
        AccountTestServer.get();
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        // a new user reaches the scanner from the find tab's services (its "More" page)
        Activity services = Robolectric.buildActivity(MainServerActivity.class).setup().get();
        RecyclerView list = services.findViewById(R.id.recyclerView);
        AccountTestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // An exact 480×800 measure and a layout make the list create row views; before that
        // getChildCount is 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = null;
        // Only rows laid out inside the 800 px height are searched. If several rows are named
        // Scan, the last one is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if ("Scan".contentEquals(name.getText())) row = list.getChildAt(i);
        }
        assertNotNull("no Scan among the services", row);
        row.performClick();
        Intent opened = shadowOf(services).getNextStartedActivity();
        assertEquals(QRCodeScanActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the intent the row actually started, so the scanner gets whatever extras the
        // services page sets.
        scan = Robolectric.buildActivity(QRCodeScanActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        camera = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.zxing_qbar);
    }

    /**
     * Asserts that the intent opens the error page and returns its state extra, or -1 if there is
     * none.
     */
    private static int errorState(Intent intent) {
        assertEquals(QRCodeScanErrorActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("state", -1);
    }

    @Test
    public void someoneElsesCodeShowsTheErrorPage() throws Exception {
        // No wait is needed here: a code from another host is turned away without a server call,
        // and the error page is started at once.
        camera.analyze(QRImageDecoderTest.qr("https://other.example/ticket/1"));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(2, errorState(next));

        QRCodeScanErrorActivity error = Robolectric.buildActivity(QRCodeScanErrorActivity.class, next).setup().get();
        LoadingView loading = error.findViewById(R.id.loadingView);
        // Error state 2 shows the loading view's empty state.
        assertEquals(LoadingView.STATE_EMPTY, loading.getState());
    }

    @Test
    public void appCodeIsLookedUpOnTheServer() throws Exception {
        camera.analyze(QRImageDecoderTest.qr("https://oss-cdc.company.example/qr/?i=no-such-place"));
        // An app code needs a server lookup, so the test polls until a start has been recorded.
        AccountTestServer.waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(1, errorState(shadowOf(scan).getNextStartedActivity()));

        // a scenic area's code opens the area's page
        camera.analyze(QRImageDecoderTest.qr("https://oss-cdc.company.example/qr/?i=s1"));
        AccountTestServer.waitFor(scan::isFinishing);
        assertTrue(scan.isFinishing());
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertEquals("com.norlebex.greenway.home.detail.ScenicDetailActivity", page.getComponent().getClassName());
        // The place id from the code's i parameter is passed on as SCENIC_DETAIL_ID.
        assertEquals("s1", page.getStringExtra("SCENIC_DETAIL_ID"));
    }

    @Test
    public void albumPictureOfACodeOpensItsPage() throws Exception {
        // the album button picks one picture; a picture of the area's code opens the area's page
        assertEquals("相册", ((android.widget.TextView) scan.findViewById(R.id.open_images)).getText().toString());
        scan.findViewById(R.id.open_images).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(PhotoSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The album button asks the picker for at most one picture.
        assertEquals(1, pick.intent.getIntExtra(PhotoSelectActivity.PARAM_MAX_NUMBER, 0));

        // A temporary PNG of the s2 code is handed back as the picked photo, as if the picker had
        // returned it.
        java.io.File picture = java.io.File.createTempFile("code", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            QRImageDecoderTest.qr("https://oss-cdc.company.example/qr/?i=s2").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<Photo> picked = new java.util.ArrayList<>();
        picked.add(new Photo(picture.getPath(), null, null, null));
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PhotoSelectActivity.RESULT_DATA, picked));
        AccountTestServer.waitFor(scan::isFinishing);
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertEquals("com.norlebex.greenway.home.detail.ScenicDetailActivity", page.getComponent().getClassName());
        // The detail page fills its title from the server, so the test polls until the title is
        // not empty.
        Activity detail = Robolectric.buildActivity(com.norlebex.greenway.home.detail.ScenicDetailActivity.class, page).setup().get();
        android.widget.TextView title = ((com.norlebex.greenway.widget.TitleBar) detail.findViewById(R.id.titleBar)).getCenterTxt();
        AccountTestServer.waitFor(() -> title.getText().length() > 0);
        assertEquals("Mountain Forest Park", title.getText().toString());
    }

    @Test
    public void unreadableFrameEndsTheScan() {
        // A blank white 100×100 frame holds no code.
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // Decoding fails synchronously here, so the finish and the result are checked straight
        // after, with no wait.
        camera.analyze(blank);
        assertTrue(scan.isFinishing());
        // The result code is RESULT_OK even though the scan failed; the failure is carried in the
        // RESULT_TYPE extra.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(CodeUtils.RESULT_FAILED, shadowOf(scan).getResultIntent().getIntExtra(CodeUtils.RESULT_TYPE, 0));
    }
}
