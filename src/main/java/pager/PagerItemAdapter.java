package pager;

import android.view.View;

/**
 * Gives a cycling pager (widget.cycleview.CycleViewPager) its pages: how many, and the view of each.
 */
public abstract class PagerItemAdapter {
    public abstract int getCount();

    public abstract View getView(int position);
}
