/*
 * Feeds a fixed list of ready-made views to a ViewPager and uses each view itself as the page key.
 * In circular mode the page count is Integer.MAX_VALUE and instantiateItem folds any position back
 * onto the list, so the same views repeat.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    public List<View> views;
    public boolean circular;
    public ViewPagerAdapter(List<View> views) {
        this.views = views;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (views==null){
            this.views = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        if (views.isEmpty()) {
            return 0;
        } else {
            return circular ? Integer.MAX_VALUE : views.size();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
    public ViewPagerAdapter(List<View> views, boolean circular) {
        this.views = views;
        this.circular = circular;
        if (views==null){
            this.views = new ArrayList<>();
        }
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Wrap the position so it always maps onto an existing view
        position = position % views.size();
        // With 3 views, position 7 maps to 7 % 3 = 1.
        View view =views.get(position);
        // A view reused for another position may still be attached to this container, so it is
        // detached first and addView never gets a child that already has this parent.
        if (container.equals(view.getParent())){
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

}
