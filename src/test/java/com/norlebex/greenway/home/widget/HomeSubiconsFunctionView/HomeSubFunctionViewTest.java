/*
 * Checks, under Robolectric, how HomeSubFunctionView pages a list of items and how CustomViewPager
 * behaves with dragging turned off. The view tests pass rows, columns and items to setData and
 * read getPageCount back. The two-argument setData calls that follow expect ten items to fill one
 * page. The pager test sends a down and an up event straight to the pager and counts what its
 * touch listener receives.
 */
package com.norlebex.greenway.home.widget.HomeSubiconsFunctionView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home page's function icons: pages of rows × columns, and the pager under them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeSubFunctionViewTest {

    /**
     * Builds count labels that differ only in their index; a count of zero gives an empty list.
     */
    private static List<String> functions(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add("function " + i);
        }
        return list;
    }

    @Test
    public void functionsAreSplitIntoFullPagesAndAPartLastPage() {
        Context context = RuntimeEnvironment.getApplication();
        HomeSubFunctionView<String> view = new HomeSubFunctionView<>(context);
        assertEquals(0, view.getPageCount());

        // 23 items at 2 rows × 5 columns hold 10 per page, so 10 + 10 + 3 make two full pages and
        // a part page, three in all.
        view.setData(2, 5, functions(23), null);
        assertEquals(3, view.getPageCount());

        view.setData(functions(10), null);
        assertEquals(1, view.getPageCount());

        // An empty list is expected to leave no pages, not one empty page.
        view.setData(Collections.<String>emptyList(), null);
        assertEquals(0, view.getPageCount());
    }

    @Test
    public void zeroColumnsKeepThePagesShownBefore() {
        HomeSubFunctionView<String> view = new HomeSubFunctionView<>(RuntimeEnvironment.getApplication());
        view.setData(2, 5, functions(11), null);
        // Zero columns would mean pages of no items; the test expects the two pages built from 11
        // items (10 + 1) to stay, not the 40 items to be paged again.
        view.setData(2, 0, functions(40), null);
        assertEquals(2, view.getPageCount());
    }

    @Test
    public void pagerWithDragOffTakesNoSwipeButStillReportsATap() {
        CustomViewPager pager = new CustomViewPager(RuntimeEnvironment.getApplication());
        final List<View> taps = new ArrayList<>();
        pager.setOnTouchLis(taps::add);
        // Drag is turned off before any event arrives, so the intercept and touch checks below
        // already see the pager locked.
        pager.setEnableDrag(false);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0);

        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        // Down then up at the same point, 50 ms apart, which the listener is expected to report
        // once as a tap.
        pager.dispatchTouchEvent(down);
        pager.dispatchTouchEvent(up);
        assertEquals(1, taps.size());
        assertFalse(pager.isEnableDrag());
    }
}
