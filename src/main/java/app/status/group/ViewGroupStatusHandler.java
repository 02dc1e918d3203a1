package app.status.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.status.BaseStatusHandler;

/**
 * Shows the loading, error and empty views inside the container itself: entering such a state adds
 * its view to the container (full size) and hides the container's own children; leaving it
 * removes the view and gives the children back the visibility they had.
 */
public class ViewGroupStatusHandler<VIEW extends ViewGroup> extends BaseStatusHandler<VIEW> {

    /** Visibility of each content child from before it was hidden. */
    private final Map<View, Integer> hiddenChildren = new HashMap<>();

    public ViewGroupStatusHandler(@NonNull VIEW container) {
        super(container);
    }

    /** Puts statusView into view. */
    public void attachView(@NonNull View statusView, @NonNull VIEW view) {
        view.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes statusView out of view. */
    public void removeView(@NonNull View statusView, @NonNull VIEW view) {
        view.removeView(statusView);
    }

    /** Shows the container's content; true when it may show. */
    public boolean showView(@NonNull VIEW view) {
        showContent(view);
        return true;
    }

    /** Hides the container's content; true when it may hide. */
    public boolean hideView(@NonNull VIEW view) {
        hideContent(view);
        return true;
    }

    /** Gives the content children back their earlier visibility. */
    public void showContent(@NonNull VIEW view) {
        for (Map.Entry<View, Integer> entry : hiddenChildren.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        hiddenChildren.clear();
    }

    /** Makes the content children invisible (they keep their room). */
    public void hideContent(@NonNull VIEW view) {
        hideChildren(view, View.INVISIBLE);
    }

    /** Takes the content children of a LinearLayout out of the flow, so the status view takes their place. */
    public void hideLinearContent(@NonNull LinearLayout view) {
        hideChildren(view, View.GONE);
    }

    private void hideChildren(ViewGroup view, int visibility) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (isStatusView(child) || hiddenChildren.containsKey(child)) {
                continue;
            }
            hiddenChildren.put(child, child.getVisibility());
            child.setVisibility(visibility);
        }
    }

    private boolean isStatusView(View child) {
        return child == loadingView || child == errorView || child == emptyView;
    }

    @Override
    public boolean canEnterContent(@NonNull VIEW container) {
        return showView(container);
    }

    @Override
    public boolean canExitContent(@NonNull VIEW container) {
        return hideView(container);
    }

    @Override
    public boolean canEnterLoading(@NonNull View loadingView, @NonNull VIEW container) {
        return enter(loadingView, container);
    }

    @Override
    public boolean canExitLoading(@NonNull View loadingView, @NonNull VIEW container) {
        return exit(loadingView, container);
    }

    @Override
    public boolean canEnterError(@NonNull View errorView, @NonNull VIEW container) {
        return enter(errorView, container);
    }

    @Override
    public boolean canExitError(@NonNull View errorView, @NonNull VIEW container) {
        return exit(errorView, container);
    }

    @Override
    public boolean canEnterEmpty(@NonNull View emptyView, @NonNull VIEW container) {
        return enter(emptyView, container);
    }

    @Override
    public boolean canExitEmpty(@NonNull View emptyView, @NonNull VIEW container) {
        return exit(emptyView, container);
    }

    private boolean enter(View statusView, VIEW container) {
        if (statusView.getParent() instanceof ViewGroup) {
            ((ViewGroup) statusView.getParent()).removeView(statusView);
        }
        attachView(statusView, container);
        statusView.setVisibility(View.VISIBLE);
        return true;
    }

    private boolean exit(View statusView, VIEW container) {
        removeView(statusView, container);
        return true;
    }
}
