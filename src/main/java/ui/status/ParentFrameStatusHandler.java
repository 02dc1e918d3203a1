/*
 * Shows a status view over any ViewGroup by wrapping it in a FrameLayout that is added to the
 * target view's parent. Hiding makes the target invisible, so it keeps its space, and showing
 * makes it visible again. addView records the parent and creates or reuses the wrapper, and
 * removeView depends on those fields. Calls must therefore alternate add then remove, and the
 * target must already have a parent.
 */
package ui.status;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

/**
 * 仅需要addView、removeView的Handler。
 * <p>
 * 这个ViewStatusHandler不能在parent为ViewPager、AdapterView和RecyclerView中使用
 */
public class ParentFrameStatusHandler<VIEW extends ViewGroup> extends LayoutStatusHandler<VIEW> {
    /**
     * Set by addView from the target's current parent and read by removeView, so it is null until
     * the first add.
     */
    public ViewGroup parentGroup;
    /**
     * Created once on the first add and reused afterwards, which is why removeView detaches it
     * from the parent before emptying it.
     */
    public FrameLayout wrapper;

    public ParentFrameStatusHandler(@NonNull VIEW view, int height) {
        super(view, height);
    }

    @Override
    public boolean hideView(@NonNull VIEW view) {
        // INVISIBLE rather than GONE keeps the target's space, so the parent's layout does not
        // shift while the status view shows.
        view.setVisibility(View.INVISIBLE);
        return true;
    }

    @Override
    public boolean showView(@NonNull VIEW view) {
        view.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void removeView(@NonNull View statusView, @NonNull VIEW view) {
        // Detaching the wrapper first lets the next addView attach it again, because a view that
        // still has a parent cannot be added to another.
        parentGroup.removeView(wrapper);
        wrapper.removeView(statusView);
    }

    @Override
    public void addView(@NonNull View statusView, @NonNull VIEW view, int height) {
        parentGroup = (ViewGroup) view.getParent();
        // A null parent passes this check but then fails at the addView call below, so the target
        // must already be in the view tree.
        if (parentGroup instanceof ViewPager || parentGroup instanceof AdapterView
                || parentGroup instanceof RecyclerView) {
            throw new IllegalArgumentException(
                    "AddRemoveInParentStatusHandler 不能在parent为 " + parentGroup.getClass().getSimpleName() + "中使用");
        }
        if (wrapper == null) {
            wrapper = new FrameLayout(statusView.getContext());
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        wrapper.addView(statusView, params);
        // The wrapper fills the parent, and the status view sits at its top at the configured
        // height.
        parentGroup.addView(wrapper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
