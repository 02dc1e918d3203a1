/*
 * Snaps a RecyclerView to the child whose decorated start lies closest to the start padding, or to
 * 0 when padding is not clipped. The snap distance is that child's decorated start less its left
 * decoration width. findSnapView picks the target along one axis, horizontal first, while
 * calculateDistanceToFinalSnap fills both axes independently. Orientation helpers are created
 * lazily and reused.
 */
package homeview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

/**
 * 基于 {@link LinearSnapHelper} 的 SnapHelper，选取离参考位置最近的 item view 作为对齐目标。
 */
public class CenterSnapHelper extends LinearSnapHelper {

    /**
     * Each helper is created on its first use from whichever layout manager is passed, then reused
     * for every later call.
     */
    @Nullable
    public OrientationHelper verticalHelper;

    @Nullable
    public OrientationHelper horizontalHelper;

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }


    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The pair is the x and y distance the list scrolls to settle. A positive value moves the
        // content toward the start.
        int[] out = new int[2];

        // out[0] is computed with the horizontal helper and out[1] with the vertical one; an axis
        // whose check fails stays 0.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView,
                    getHorizontalHelper(layoutManager));
        }
        else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView,
                    getVerticalHelper(layoutManager));
        }
        else {
            out[1] = 0;
        }

        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Only one helper is used per call: horizontal when canScrollHorizontally() holds,
        // otherwise vertical.
        if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        else {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        }
    }

    /**
     * 计算 targetView 到对齐位置的距离
     */
    private int distanceToCenter(RecyclerView.LayoutManager layoutManager,
                                        View targetView, OrientationHelper helper) {
        // The adjustment is subtracted only when the layout manager's getClipToPadding() check holds;
        // otherwise the helper's value is returned unchanged.
        int transVal = layoutManager.getClipToPadding() ? layoutManager.getLeftDecorationWidth(targetView) : 0;

        // The left decoration width is used for both axes. Example: decorated start 40, left
        // decoration 10 and clipped padding give a distance of 30.
        int childCenter = helper.getDecoratedStart(targetView) - transVal;

        return childCenter;
    }

    /**
     * 找出离参考位置最近的 item view
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {

        int childCount = layoutManager.getChildCount();
        // A null result tells the SnapHelper there is nothing to snap.
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        int center = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0;

        // 绝对值距离的比较，不考虑 distance 的 + /-
        int closestDistance = Integer.MAX_VALUE;
        // Children are scanned in layout order, and the strict comparison keeps the first of
        // equally close children. With start padding 16 and starts 10 and 22, both are at distance
        // 6, so the earlier child wins.
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);

            int distance = Math.abs(helper.getDecoratedStart(child) - center);

            if (distance < closestDistance) {
                closestDistance = distance;
                closestChild = child;
            }
        }

        return closestChild;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }
}
