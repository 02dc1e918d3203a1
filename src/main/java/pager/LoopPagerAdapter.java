package pager;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The endless adapter of a cycling pager: with more than one view it offers many positions that go
 * round the views again and again, and starts in the middle so the user can page both ways.
 */
public class LoopPagerAdapter extends PagerAdapter {
    /** Laps offered on each side of the start. */
    private static final int LAPS = 500;

    private List<View> itemViews = new ArrayList<>();
    private ViewPager viewPager;

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setItemViews(List<View> itemViews) {
        this.itemViews = itemViews == null ? new ArrayList<>() : itemViews;
    }

    @Override
    public int getCount() {
        int size = itemViews.size();
        return size <= 1 ? size : size * LAPS * 2;
    }

    /** The index among the views of an adapter position. */
    public int getRealPosition(int position) {
        int size = itemViews.size();
        return size == 0 ? 0 : position % size;
    }

    /** The position the pager starts at: the first view, in the middle lap. */
    public int getStartPosition() {
        int size = itemViews.size();
        return size <= 1 ? 0 : size * LAPS;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = itemViews.get(getRealPosition(position));
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A view shown again at a neighbouring position has already moved there; leave it.
        View view = (View) object;
        int current = viewPager == null ? -1 : viewPager.getCurrentItem();
        if (current >= 0 && itemViews.size() > 0) {
            for (int p = current - 1; p <= current + 1; p++) {
                if (p >= 0 && itemViews.get(getRealPosition(p)) == view && p != position) {
                    return;
                }
            }
        }
        container.removeView(view);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
