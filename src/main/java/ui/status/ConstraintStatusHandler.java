/*
 * Shows a status view inside a ConstraintLayout through the LayoutStatusHandler hooks. Showing and
 * hiding the content are delegated to the base class, and each always reports success. A status
 * view that has no layout parameters is pinned to the parent's top, start and end at the height
 * given at construction.
 */
package ui.status;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

public class ConstraintStatusHandler extends LayoutStatusHandler<ConstraintLayout> {

    public ConstraintStatusHandler(@NonNull ConstraintLayout layout, int height) {
        super(layout, height);
    }

    @Override
    public boolean showView(@NonNull ConstraintLayout v) {
        showContent(v);
        return true;
    }

    @Override
    public void removeView(@NonNull View statusView, @NonNull ConstraintLayout layout) {
        // Detaches the status view from the same layout it was added to.
        layout.removeView(statusView);
    }

    @Override
    public boolean hideView(@NonNull ConstraintLayout v) {
        hideContent(v);
        return true;
    }

    @Override
    public void addView(@NonNull View statusView, @NonNull ConstraintLayout layout, int height) {
        // A status view that already has layout parameters is added with them unchanged, and the
        // stored height is then ignored.
        if (statusView.getLayoutParams() != null) {
            layout.addView(statusView);
        } else {
            // A width of 0 means match constraints, so the view stretches between the start and
            // end constraints set below.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, height);
            // 0 为 parent 的 id，约束到 parent
            params.topToTop = 0;
            params.startToStart = 0;
            params.endToEnd = 0;
            layout.addView(statusView, params);
        }
    }
}
