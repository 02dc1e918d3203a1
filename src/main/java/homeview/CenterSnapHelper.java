package homeview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import j.j0_2;
import j.k0_2;

import y3.t_2;
import y3.z_2;

/**
 * 基于 {@link t_2} 的 SnapHelper，选取离参考位置最近的 item view 作为对齐目标。
 */
public class CenterSnapHelper extends t_2 {

    @k0_2
    public z_2 verticalHelper;

    @k0_2
    public z_2 horizontalHelper;

    /**
     * The helper is created once and cached; later calls with a different layout manager still get
     * the first one.
     */
    @j0_2
    private z_2 getVerticalHelper(@j0_2 RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = z_2.a(layoutManager);
        }
        return verticalHelper;
    }

    @j0_2
    private z_2 getHorizontalHelper(@j0_2 RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = z_2.b(layoutManager);
        }
        return horizontalHelper;
    }


    @k0_2
    @Override
    public int[] a(@j0_2 RecyclerView.LayoutManager layoutManager, @j0_2 View targetView) {
        int[] out = new int[2];

        // out[0] is computed with the vertical helper and out[1] with the horizontal one; an axis
        // whose check fails stays 0.
        if (layoutManager.b()) {
            out[0] = distanceToCenter(layoutManager, targetView,
                    getVerticalHelper(layoutManager));
        }
        else {
            out[0] = 0;
        }

        if (layoutManager.c()) {
            out[1] = distanceToCenter(layoutManager, targetView,
                    getHorizontalHelper(layoutManager));
        }
        else {
            out[1] = 0;
        }

        return out;
    }

    @k0_2
    @Override
    public View c(RecyclerView.LayoutManager layoutManager) {
        // Only one helper is used per call: horizontal when c() holds, otherwise vertical.
        if (layoutManager.c()) {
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
                                        View targetView, z_2 helper) {
        // The adjustment is subtracted only when the layout manager's g() check holds; otherwise
        // the helper's value is returned unchanged.
        int transVal = layoutManager.g() ? layoutManager.q(targetView) : 0;

        int childCenter = helper.d(targetView) - transVal;

        return childCenter;
    }

    /**
     * 找出离参考位置最近的 item view
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, z_2 helper) {

        int childCount = layoutManager.f();
        // No children means no snap target, so null is returned.
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        int center = layoutManager.g() ? helper.g() : 0;

        // 绝对值距离的比较，不考虑 distance 的 + /-
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.f(i);

            int distance = Math.abs(helper.d(child) - center);

            // Strict < keeps the earliest child when two are equally close.
            if (distance < closestDistance) {
                closestDistance = distance;
                closestChild = child;
            }
        }

        return closestChild;
    }

    @Override
    public int a(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return super.a(layoutManager, velocityX, velocityY);
    }
}
