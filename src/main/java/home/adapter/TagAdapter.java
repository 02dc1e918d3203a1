/*
 * Shows each Tag's name in the shared item_route_tab row. It is styled green with white text when
 * isSelected is true, and grey with color_787878 text otherwise.
 */
package home.adapter;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Tag;

import app.recycler.LoopAdapter;
import app.util3.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TagAdapter extends LoopAdapter<Tag> {

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable Tag tag) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Both styles are written on each bind, so a reused row switches cleanly between selected
        // and unselected; a null tag leaves the row untouched.
        if (tag != null) {
            TextView tab = holder.findViewById(R.id.tab);
            tab.setText(tag.getTagName());
            tab.setBackgroundResource(tag.isSelected() ? R.drawable.bg_green_corner_14dp : R.drawable.bg_grey_corner_14dp);
            tab.setTextColor(AppUtils.getColor(tag.isSelected() ? R.color.white : R.color.color_787878));
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_route_tab;
    }
}
