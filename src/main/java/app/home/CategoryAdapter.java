/*
 * Drives a strip of category tabs. setCategories fills the adapter's own list, setSelectedId marks
 * one tab, and each bind styles a tab's title and underline from that pair. Both setters call
 * notifyDataSetChanged, so every visible tab is rebound after either change. Tabs are matched to
 * the selection by id string rather than by position, so the two setters can be called in either
 * order.
 */
package app.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.HomeResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.util3.ListUtils;

import app.util3.AppUtils;

import kotlin.text.StringsKt;

public final class CategoryAdapter extends HeadFootAdapter {

    /**
     * This list is owned by the adapter, and the caller's elements are copied into it. Later
     * changes to the caller's list therefore do not show until setCategories is called again.
     */
    public final ArrayList<HomeResponse.Category> categories = new ArrayList<>();
    /**
     * Id of the highlighted tab. While it is null, no tab is drawn as selected.
     */
    public String selectedId;

    public CategoryAdapter(@org.jetbrains.annotations.NotNull RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    public final void setCategories(@org.jetbrains.annotations.Nullable ArrayList<HomeResponse.Category> categories) {
        // A null or empty argument keeps the current tabs, so an empty response cannot clear the
        // strip. The refresh below still runs in that case.
        if (categories != null && categories.size() > 0) {
            this.categories.clear();
            this.categories.addAll(categories);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountImpl() {
        return categories.size();
    }

    @Override
    public void onBindViewHolderImpl(@org.jetbrains.annotations.NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // When this returns null, binding is skipped and the recycled view keeps whatever it last
        // showed.
        HomeResponse.Category category = ListUtils.getOrNull(categories, position);
        if (category != null) {
            TextView text = (TextView) holder.itemView.findViewById(R.id.item_home_category_tv);
            View line = holder.itemView.findViewById(R.id.item_home_category_line);
            Intrinsics.checkNotNullExpressionValue(text, "text");
            text.setText(category.getTitle());
            // Selection is decided by equality of selectedId and the category id.
            // A null selectedId leaves every tab unselected.
            if (selectedId != null && selectedId.equals(category.getId())) {
                // Each branch sets the colour, the typeface and the underline, so a recycled view
                // never carries the other state's styling.
                text.setTextColor(AppUtils.getColor(R.color.color_2EBA73));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                line.setBackgroundColor(AppUtils.getColor(R.color.color_2EBA73));
            } else {
                text.setTextColor(AppUtils.getColor(R.color.color_787878));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemRootView =
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_home_category, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemRootView, "itemRootView");

        return new BaseViewHolder(itemRootView);
    }

    /**
     * The id is not checked against the list. An id that matches no category leaves every tab
     * unselected.
     */
    public final void setSelectedId(@org.jetbrains.annotations.Nullable String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

}
