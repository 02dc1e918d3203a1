/*
 * Serves a set of prebuilt MapLineItemView pages to a ViewPager, using each page's own view as the
 * key object that PagerAdapter tracks. setViews replaces the whole set and refreshes.
 * instantiateItem attaches the view at a position to the container and returns it, destroyItem
 * detaches it again, and isViewFromObject matches the two by identity.
 */
package app.ixrovex;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.norlebex.greenway.ixrovex.widget.MapLineItemView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class MapLineItemPagerAdapter extends PagerAdapter {
    public final ArrayList<View> viewList = new ArrayList<>();

    public final void setViews(@NotNull ArrayList<MapLineItemView> views) {
        Intrinsics.checkParameterIsNotNull(views, "viewList");
        // Cleared first, so an empty argument leaves no pages.
        this.viewList.clear();
        if (!views.isEmpty()) {
            this.viewList.addAll(views);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        Intrinsics.checkParameterIsNotNull(view, "arg0");
        Intrinsics.checkParameterIsNotNull(object, "arg1");
        return view == object;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");
        // Removes the given key object, which is the page's view itself.
        container.removeView((View) object);
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        // An Android view can have only one parent, so destroyItem must have removed this view
        // before it is added again.
        container.addView(viewList.get(position));
        Object item = viewList.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "mViewList[position]");
        return item;
    }
}
