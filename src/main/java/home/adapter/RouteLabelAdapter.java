/*
 * Loop adapter of string labels where an optional header label sits at the front of the item list
 * and is styled apart from the rest. When a header is set, bindItem colours position 0 green and
 * every later label violet; without a header it sets only the text. The view type returned for
 * every position is selectedIndex.
 */
package home.adapter;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;

import app.recycler.LoopAdapter;
import app.util3.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.annotation.Px;

import java.util.List;

public final class RouteLabelAdapter extends LoopAdapter<String> {
    @Px
    public int selectedIndex;
    @Nullable
    public String header;

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemViewType(int index) {
        return this.selectedIndex;
    }

    public final void setHeader(@Nullable String header) {
        this.header = header;
        // The field is assigned before the null check, so a null argument stores null and then
        // throws without touching the list. Each non-null call inserts one more entry at index 0.
        List<String> items = getItems();
        if (header == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        items.add(0, header);
    }

    @Nullable
    public final String getHeader() {
        return this.header;
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable String tag) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView tag2 = holder.findViewById(R.id.tag);
        // Colours are applied only while a header exists, and the branch on position 0 is what
        // separates the header from the ordinary labels.
        if (this.header != null) {
            if (position == 0) {
                tag2.setTextColor(AppUtils.getColor(R.color.color_2ed07e));
                tag2.setBackgroundResource(R.drawable.bg_label_corner_2dp);
            } else {
                tag2.setTextColor(AppUtils.getColor(R.color.color_6e5adb));
                tag2.setBackgroundResource(R.drawable.bg_violet_corner_2dp);
            }
        }
        tag2.setText(tag);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // A nonzero view type is used directly as the layout resource; zero, which is the field's
        // default, falls back to item_home_tag.
        return viewType != 0 ? viewType : R.layout.item_home_tag;
    }
}
