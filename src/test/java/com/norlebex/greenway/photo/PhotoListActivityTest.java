/*
 * Two screens of a place's pictures. The grid, opened with a place id and type, loads its pictures
 * from the account test server and lays each one out as a small tile. The preview, opened with a
 * list and a start index, changes its "n/total" indicator when a real touch swipe moves it to the
 * next picture.
 */
package com.norlebex.greenway.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** A place's picture grid (sliding past the last picture of a card's or a nearby place's header). */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class PhotoListActivityTest {

    @Test
    public void picturesOfThePlaceAreListed() throws Exception {
        AccountTestServer.get();
        // Place id s1 of type scenic; the grid loads that place's pictures from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoListActivity.class)
                .putExtra(PhotoListActivity.PARAM_ID, "s1").putExtra(PhotoListActivity.PARAM_TYPE, "scenic");
        PhotoListActivity activity = Robolectric.buildActivity(PhotoListActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The list arrives asynchronously, so the test polls until the adapter has at least one
        // item before checking the exact count.
        AccountTestServer.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // the seed holds two pictures of the West Lake area
        assertEquals(2, grid.getAdapter().getItemCount());
        // a picture is a tile of the grid, not a page of its own
        grid.measure(0, 0);
        // Without a measure and a layout there would be no view holders and no heights to compare.
        grid.layout(0, 0, 1080, 1920);
        int tile = grid.findViewHolderForAdapterPosition(0).itemView.getHeight();
        // A tile must be shorter than a quarter of the grid; with a 1920 px grid that is under 480
        // px. A full-page item would fail this, and the message shows the measured tile height.
        org.junit.Assert.assertTrue(String.valueOf(tile), tile > 0 && tile < grid.getHeight() / 4);
    }

    @Test
    public void previewTurnsToTheNextPictureOnASwipe() throws Exception {
        // a tall picture (as a phone screenshot) shown at its normal size, narrower than the screen
        File tall = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tall.png");
        try (FileOutputStream out = new FileOutputStream(tall)) {
            // A 300×1000 PNG is written to the cache directory; both entries below point at this
            // one file.
            Bitmap.createBitmap(300, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<CommonModelBanner> pictures = new ArrayList<>();
        pictures.add(new CommonModelBanner("image", tall.getPath(), null, "A"));
        pictures.add(new CommonModelBanner("image", tall.getPath(), null, "B"));
        // Extras "index" 0 and "list" choose the first of the two pictures as the starting page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPicturePreviewActivity.class)
                .putExtra("index", 0).putParcelableArrayListExtra("list", pictures);
        // visible() attaches the window so the pager has a real size and can take touch events.
        VideoPicturePreviewActivity preview = Robolectric.buildActivity(VideoPicturePreviewActivity.class, intent).setup().visible().get();
        // Waits until the first picture is decoded into its ImageView, so the swipe acts on a
        // loaded page.
        AccountTestServer.waitFor(() -> ((ImageView) preview.findViewById(R.id.item_video_picture_preview_img)).getDrawable() != null);
        View pager = preview.findViewById(R.id.video_picture_preview_viewpager);
        // a leftward swipe across it
        float w = pager.getWidth(), y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
        for (int i = 1; i <= 12; i++) {
            // Twelve moves 10 ms apart, each w/20 further left: from 0.8w down to 0.8w − 12·0.05w
            // = 0.2w.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.8f - i / 20f), y, 0));
        }
        // The finger lifts at 0.2w after 130 ms, a 0.6w leftward drag fast enough to count as a
        // fling.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 130, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
        // A second of looper time lets the settling scroll finish before the indicator is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // "2/2" means the preview now shows the second of the two pictures.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.video_picture_preview_indicator)).getText().toString());
    }
}
