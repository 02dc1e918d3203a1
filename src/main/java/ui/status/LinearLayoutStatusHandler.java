/*
 * Adds a status view to any LinearLayout through the LayoutStatusHandler hooks. Showing uses
 * showContent and hiding uses hideLinearContent, and both always report success. The status view
 * is appended full width at the configured height unless it already has its own layout parameters.
 */
package ui.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * 可以方便使用的给任何LinearLayout添加statusView的Handler
 */
public class LinearLayoutStatusHandler extends LayoutStatusHandler<LinearLayout> {

    public LinearLayoutStatusHandler(@NonNull LinearLayout layout, int height) {
        super(layout, height);
    }

    @Override
    public boolean showView(@NonNull LinearLayout v) {
        showContent(v);
        return true;
    }

    @Override
    public void removeView(@NonNull View statusView, @NonNull LinearLayout linearLayout) {
        linearLayout.removeView(statusView);
    }

    @Override
    public boolean hideView(@NonNull LinearLayout v) {
        // Hiding uses the LinearLayout-specific helper instead of hideContent, unlike the other
        // layout handlers.
        hideLinearContent(v);
        return true;
    }

    @Override
    public void addView(@NonNull View statusView, @NonNull LinearLayout linearLayout, int height) {
        // Adding without an index places the status view after all existing children in the
        // layout's orientation.
        if (statusView.getLayoutParams() != null) {
            linearLayout.addView(statusView);
        } else {
            linearLayout.addView(statusView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
