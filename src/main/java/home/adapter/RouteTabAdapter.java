/*
 * Renders each ITab as a tab in item_route_tab. Its name becomes the text, with a green background
 * and white text when isTabSelected is true, and otherwise a grey background and color_787878
 * text.
 */
package home.adapter;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.ITab;

import app.recycler.LoopAdapter;
import app.util3.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RouteTabAdapter extends LoopAdapter<ITab> {

    @Override
public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable com.norlebex.greenway.home.model.ITab tab) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Both background and text colour are written on every bind, so a recycled row never keeps
        // the other state's styling; a null tab is skipped.
        if (tab != null) {
            TextView tab2 = holder.findViewById(R.id.tab);
            tab2.setText(tab.getTabName());
            tab2.setBackgroundResource(tab.isTabSelected() ? R.drawable.bg_green_corner_14dp : R.drawable.bg_grey_corner_14dp);
            tab2.setTextColor(AppUtils.getColor(tab.isTabSelected() ? R.color.white : R.color.color_787878));
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_route_tab;
    }
}
