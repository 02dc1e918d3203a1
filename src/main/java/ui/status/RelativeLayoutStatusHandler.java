/*
 * Adds a status view to a RelativeLayout through the LayoutStatusHandler hooks. Showing and hiding
 * the content use the base class helpers and always report success. The status view is aligned to
 * the parent's top, full width at the configured height, unless it already carries layout
 * parameters.
 */
package ui.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * 方便的给相对布局添加statusView的Handler
 */
public class RelativeLayoutStatusHandler extends LayoutStatusHandler<RelativeLayout> {
    public RelativeLayoutStatusHandler(@NonNull RelativeLayout layout, int height) {
        super(layout, height);
    }

    @Override
    public boolean showView(@NonNull RelativeLayout v) {
        showContent(v);
        return true;
    }

    @Override
    public void removeView(@NonNull View statusView, @NonNull RelativeLayout layout) {
        // Detaches the status view from the same layout it was added to.
        layout.removeView(statusView);
    }

    @Override
    public boolean hideView(@NonNull RelativeLayout v) {
        hideContent(v);
        return true;
    }

    @Override
    public void addView(@NonNull View statusView, @NonNull RelativeLayout layout, int height) {
        // Existing layout parameters are kept as they are, so the stored height and the top
        // alignment apply only to views without them.
        if (statusView.getLayoutParams() != null) {
            layout.addView(statusView);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , height);
            // ALIGN_PARENT_TOP pins the view's top edge to the layout's top, whatever the order of
            // its siblings.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layout.addView(statusView, params);
        }
    }
}
