package com.norlebex.greenway.member.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Layout manager whose smooth scroll brings the target item to the center of the list rather than
 * to an edge.
 */
public class CenterLayoutManager extends LinearLayoutManager {
    /**
     * Kept so that smoothScrollToPosition can build a CenterSmoothScroller, which needs a Context.
     */
    public Context hostContext;

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        hostContext = context;
    }

    @Override
    public void smoothScrollToPosition(androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.State state, final int position) {

        CenterSmoothScroller smoothScroller = new CenterSmoothScroller(hostContext);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    public class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // Offset that moves the center of the view onto the center of the box
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Centers are found with integer division, so odd sizes round down. For a box of
            // 0..1000 and a view of 100..300, this gives 500 - 200 = 300. snapPreference is
            // ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        // Scroll time per pixel, scaled by screen density
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // For example, at 480 dpi this gives about 0.104 per pixel. Denser screens get a
            // smaller value per pixel.
            return 50f / displayMetrics.densityDpi;
        }
    }
}
