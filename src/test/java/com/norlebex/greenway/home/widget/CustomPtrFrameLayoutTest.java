/*
 * Drives CustomPtrFrameLayout with real touch sequences and records, in order, the calls it makes
 * to a RefreshHandler and a PullRefreshUiHandler. setUp adds a full-size content view and a
 * 100-pixel header, then lays the frame out at 480×800. The helper pull sends a down, ten evenly
 * spaced moves and an up. The tests check which calls come in which order, the refreshing flag,
 * the status and the indicator's position after a long pull, a short pull, a refusing handler and
 * disabled refresh.
 */
package com.norlebex.greenway.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import homeview.PtrIndicator;
import homeview.PullRefreshUiHandler;
import homeview.RefreshHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Pull to refresh: when a pull starts a refresh, and what the header is told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomPtrFrameLayoutTest {

    private CustomPtrFrameLayout frame;
    /**
     * Shared by both handlers, so it records their calls in one order.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The refresh handler reads this on each pull, so a test can make it refuse by setting it to
     * false.
     */
    private boolean canRefresh = true;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        frame = new CustomPtrFrameLayout(context);
        View header = new View(context);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        // The content view is added first, and the header is set after it.
        frame.addView(new View(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setHeaderView(header);
        frame.setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(CustomPtrFrameLayout f, View content, View h) {
                return canRefresh;
            }

            @Override
            public void onRefreshBegin(CustomPtrFrameLayout f) {
                events.add("refresh");
            }
        });
        frame.addPtrUIHandler(new PullRefreshUiHandler() {
            @Override
            public void onUIRefreshPrepare(CustomPtrFrameLayout f) {
                events.add("prepare");
            }

            @Override
            public void onUIRefreshBegin(CustomPtrFrameLayout f) {
                events.add("begin");
            }

            @Override
            public void onUIRefreshComplete(CustomPtrFrameLayout f) {
                events.add("complete");
            }

            @Override
            public void onUIPositionChange(CustomPtrFrameLayout f, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            }

            @Override
            public void onUIReset(CustomPtrFrameLayout f) {
                events.add("reset");
            }
        });
        // Measuring and laying out the frame sets the header's 100-pixel height, which the pull
        // distances below are compared with.
        frame.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 480, 800);
    }

    /**
     * The moves go down by distance / 10 each, 1 ms apart, ending at the full distance; pull(600)
     * moves 60, 120, up to 600 pixels.
     */
    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 100 + distance * i / 10, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    @Test
    public void longPullRefreshesUntilComplete() {
        // 600 pixels is six times the header height: the UI handler is told to prepare and begin
        // before the refresh handler's onRefreshBegin.
        pull(600);
        assertTrue(frame.isRefreshing());
        assertEquals(List.of("prepare", "begin", "refresh"), events);

        // Completing the refresh reports complete and then reset, returns the status to
        // PTR_STATUS_INIT and the indicator to 0.
        frame.refreshComplete();
        assertFalse(frame.isRefreshing());
        assertEquals(CustomPtrFrameLayout.PTR_STATUS_INIT, frame.getStatus());
        assertEquals(List.of("prepare", "begin", "refresh", "complete", "reset"), events);
        assertEquals(0, frame.getIndicator().getCurrentPos());
    }

    @Test
    public void shortPullGoesBackWithoutRefreshing() {
        // A 60-pixel pull, shorter than the 100-pixel header, ends back at position 0 with no
        // refresh call.
        pull(60);
        assertFalse(frame.isRefreshing());
        assertFalse(events.contains("refresh"));
        assertEquals(0, frame.getIndicator().getCurrentPos());
    }

    @Test
    public void noRefreshWhenHandlerRefusesOrRefreshIsOff() {
        // When the handler refuses, a long pull starts no refresh.
        canRefresh = false;
        pull(600);
        assertFalse(frame.isRefreshing());

        canRefresh = true;
        // With refresh off, checkCanDoRefresh returning true is not enough to start a refresh.
        frame.setRefreshEnabled(false);
        pull(600);
        assertFalse(frame.isRefreshing());
        // The list is empty after both pulls, so neither case reaches even the prepare call.
        assertTrue(events.isEmpty());
    }
}
