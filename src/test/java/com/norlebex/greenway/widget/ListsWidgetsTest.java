/*
 * Exercises two list widgets under Robolectric. SingleLineTagView turns a list of strings into one
 * chip per non-empty tag; when measured at a given width, it keeps only the leading chips that fit
 * and hides the rest. SlidingTabLayout is bound to a two-page ViewPager. It must build one custom
 * tab per page, mark the current tab selected, and keep the pager, the page listener and the
 * strip's selection in step after a tap.
 */
package com.norlebex.greenway.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The tag row of the list cards (SingleLineTagView) and the tab row of the live home
 * (SlidingTabLayout over a ViewPager).
 */
@RunWith(RobolectricTestRunner.class)
public class ListsWidgetsTest {

    private static int measureAt(View view, int widthPx) {
        // An exact width forces the row to decide which chips fit, and an unspecified height lets
        // it take whatever height one line needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    @Test
    public void tagRowShowsTheTagsThatFitOnOneLineInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleLineTagView row = new SingleLineTagView(activity);
        // The six inputs keep a fixed order, and the long fifth tag is the one the narrow measure
        // below cuts off.
        row.setData(Arrays.asList("湖景", "", null, "骑行", "亲子游玩好去处", "夜景"));
        // Empty and missing tags make no chip.
        assertEquals(4, row.getChildCount());
        assertEquals("湖景", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("骑行", ((TextView) row.getChildAt(1)).getText().toString());

        // A width far beyond the total of any chips shows all four.
        measureAt(row, 10000);
        assertEquals(4, row.getShownCount());

        // Narrower than all four: the first ones that fit stay, every chip after the first that
        // does not fit is left out (never wrapped), even a short one.
        View first = row.getChildAt(0);
        // Worked case: width = chip 0 + chip 1 + 20 px. Chip 2 holds the long tag and overflows,
        // so the shown count is 2 and chip 3 goes GONE.
        int room = first.getMeasuredWidth() + row.getChildAt(1).getMeasuredWidth() + 20;
        measureAt(row, room);
        assertEquals(2, row.getShownCount());
        assertEquals(View.GONE, row.getChildAt(3).getVisibility());

        // Null clears every chip rather than keeping the previous ones.
        row.setData(null);
        assertEquals(0, row.getChildCount());
    }

    @Test
    public void tabRowHasATabPerPageAndFollowsThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // A minimal adapter: two plain pages, added and removed by hand, whose titles become the
        // tab texts.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "直播" : "专题";
            }
        });
        SlidingTabLayout tabs = new SlidingTabLayout(activity);
        // A one-element array lets the anonymous listener write a result that the test reads; -1
        // means no page has been selected yet.
        final int[] selected = {-1};
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected[0] = position;
            }
        });
        // The listener and the tab layout are both set before setViewPager, and the strip checked
        // right after that call already holds one tab per page built from this layout.
        tabs.setCustomTabView(com.norlebex.greenway.R.layout.view_live_sliding_tab,
                com.norlebex.greenway.R.id.view_live_sliding_tab_tv);
        tabs.setViewPager(pager);

        SlidingTabStrip strip = tabs.getTabStrip();
        assertEquals(2, strip.getChildCount());
        assertEquals("专题", ((TextView) strip.getChildAt(1)
                .findViewById(com.norlebex.greenway.R.id.view_live_sliding_tab_tv)).getText().toString());
        // The pager starts at page 0, so the first tab starts selected.
        assertTrue(strip.getChildAt(0).isSelected());

        // A tap on the second tab turns the pager, and the listener and the strip follow it.
        strip.getChildAt(1).performClick();
        // Tab 1 of 2: the pager, the forwarded listener and the strip's selected position all end
        // at 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, selected[0]);
        assertEquals(1, strip.getSelectedPosition());
        assertTrue(strip.getChildAt(1).isSelected());
    }
}
