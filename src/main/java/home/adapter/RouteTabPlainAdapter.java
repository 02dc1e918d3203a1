/*
 * Uses the same row and selected styling as RouteTabAdapter, except for the unselected state.
 * Unselected tabs get a white background and black text instead of grey.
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

public final class RouteTabPlainAdapter extends LoopAdapter<ITab> {
    @Override
public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable com.norlebex.greenway.home.model.ITab tab) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (tab != null) {
            TextView textView = holder.findViewById(R.id.tab);
            textView.setText(tab.getTabName());
            // For unselected tabs, the white colour resource is passed to setBackgroundResource in
            // place of a drawable.
            textView.setBackgroundResource(tab.isTabSelected() ? R.drawable.bg_green_corner_14dp : R.color.white);
            // The text colour is set alongside the background on every bind, so a reused row
            // switches cleanly between states.
            textView.setTextColor(AppUtils.getColor(tab.isTabSelected() ? R.color.white : R.color.black));
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_route_tab;
    }
}
