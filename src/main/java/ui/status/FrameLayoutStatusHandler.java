/*
 * Places a status view inside a FrameLayout through the LayoutStatusHandler hooks. Showing and
 * hiding the content use the base class helpers and always report success. The status view is
 * inserted as the first child, top-aligned and full width at the configured height unless it
 * already has its own layout parameters.
 */
package ui.status;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 放入到FrameLayout中使用
 */
public class FrameLayoutStatusHandler extends LayoutStatusHandler<FrameLayout> {

    public FrameLayoutStatusHandler(@NonNull FrameLayout layout, int height) {
        super(layout, height);
    }

    @Override
    public boolean showView(@NonNull FrameLayout v) {
        showContent(v);
        return true;
    }

    @Override
    public void removeView(@NonNull View statusView, @NonNull FrameLayout frameLayout) {
        frameLayout.removeView(statusView);
    }

    @Override
    public boolean hideView(@NonNull FrameLayout v) {
        hideContent(v);
        return true;
    }

    @Override
    public void addView(@NonNull View statusView, @NonNull FrameLayout frameLayout, int height) {
        if (statusView.getLayoutParams() != null) {
            // Index 0 makes the status view the first child, so any existing children are drawn
            // over it.
            frameLayout.addView(statusView, 0);
        } else {
            // Full width and the configured height, anchored to the top, used only when the view
            // brings no layout parameters.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.TOP;
            frameLayout.addView(statusView, 0, params);
        }
    }
}
