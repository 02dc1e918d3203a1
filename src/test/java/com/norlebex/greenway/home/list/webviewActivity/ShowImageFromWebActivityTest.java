/*
 * Checks the picture browser a rich-text page opens: ImageListener.openImage gets
 * newline-separated picture URLs and the tapped index, and starts ShowImageFromWebActivity. The
 * test replays that intent in a built activity, then checks the pager's page count, its current
 * page and the "n/total" label as the page changes.
 */
package com.norlebex.greenway.home.list.webviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.norlebex.greenway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tap on a picture of a rich-text page opens the pictures full screen, at the tapped one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShowImageFromWebActivityTest {

    @Test
    public void tappedPictureOpensThePagerAtItsPlace() {
        Application app = RuntimeEnvironment.getApplication();
        // Three URLs separated by newlines; index 1 is the second picture.
        new ShowImageWebView.ImageListener(app).openImage("file:///a.jpg\nfile:///b.jpg\nfile:///c.jpg", 1);
        // The activity is started from the application context, so the intent is read from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowImageFromWebActivity.class.getName(), started.getComponent().getClassName());

        ShowImageFromWebActivity activity = Robolectric.buildActivity(ShowImageFromWebActivity.class, started).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_image_browser);
        TextView index = activity.findViewById(R.id.tv_image_index);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The label counts from 1, so index 1 of 3 shows "2/3".
        assertEquals("2/3", index.getText().toString());
        assertEquals(View.VISIBLE, index.getVisibility());
        // The pager's first child is a created page, which holds the picture view.
        View page = pager.getChildAt(0);
        assertNotNull(page.findViewById(R.id.pv_show_image));

        // Changing the page updates the label, here to "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
    }
}
