/*
 * Drives CycleImageViewPager through its inner ViewPager to check that paging wraps around the
 * picture list in both directions. After each move, the test compares the real picture index, the
 * selected indicator dot, and the index and count labels. With two pictures the pager keeps four
 * item views while still showing two dots, and empty data hides the whole widget.
 */
package com.norlebex.greenway.widget.cycleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cycling picture pager (banners, picture galleries): paging on past the last picture comes
 * back to the first, the dots and the "index / count" label follow, and a tap names the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class CycleViewPagerTest {

    private static CycleImageViewPager pager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CycleImageViewPager pager = new CycleImageViewPager(activity);
        // The pager is put into a set-up activity so that it sits in a live view tree.
        activity.setContentView(pager);
        return pager;
    }

    @Test
    public void pagingPastTheLastPictureComesBackToTheFirst() {
        CycleImageViewPager pager = pager();
        pager.setShowCountIndex(true);
        pager.setData(Arrays.asList("http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg", "http://127.0.0.1:9/c.jpg"));
        LinearLayout dots = pager.findViewById(R.id.cycle_viewpager_indicator_ll);
        assertEquals(3, dots.getChildCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(dots.getChildAt(0).isSelected());

        for (int i = 0; i < 3; i++) {
            // Moves without smooth scrolling so each step lands at once; three steps from picture
            // 0 pass pictures 1 and 2 and wrap back to 0.
            pager.viewPager.setCurrentItem(pager.viewPager.getCurrentItem() + 1, false);
        }
        assertEquals(0, pager.getCurrentItem());
        assertTrue(dots.getChildAt(0).isSelected());
        assertFalse(dots.getChildAt(2).isSelected());
        // One step back from picture 0 wraps to the last picture, index 2.
        pager.viewPager.setCurrentItem(pager.viewPager.getCurrentItem() - 1, false);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(dots.getChildAt(2).isSelected());
        // The index label is one-based, so real position 2 shows as 3, and the count label carries
        // the slash.
        assertEquals("3", ((TextView) pager.findViewById(R.id.cycle_viewpager_index)).getText().toString());
        assertEquals("/3", ((TextView) pager.findViewById(R.id.cycle_viewpager_count)).getText().toString());

        List<Integer> tapped = new ArrayList<>();
        pager.setOnPageItemClickListener((view, position) -> tapped.add(position));
        pager.getCurrentItemView().performClick();
        assertEquals(Arrays.asList(2), tapped);
    }

    @Test
    public void twoPicturesAreShownTwiceWithTwoDots() {
        CycleImageViewPager pager = pager();
        pager.setData(Arrays.asList("http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg"));
        // Two pictures are held as four item views, each picture twice, yet only two dots appear.
        assertEquals(4, pager.itemViews.size());
        assertEquals(2, ((LinearLayout) pager.findViewById(R.id.cycle_viewpager_indicator_ll)).getChildCount());
        pager.viewPager.setCurrentItem(pager.viewPager.getCurrentItem() + 3, false);
        // From real position 0, three steps forward end on an odd position: 0 + 3 = 3, and 3 % 2 =
        // 1, which is picture 1.
        assertEquals(1, pager.getRealPosition(pager.viewPager.getCurrentItem()) % 2);

        pager.setData(new ArrayList<>());
        // An empty list hides the pager instead of showing an empty page.
        assertEquals(View.GONE, pager.getVisibility());
    }
}
