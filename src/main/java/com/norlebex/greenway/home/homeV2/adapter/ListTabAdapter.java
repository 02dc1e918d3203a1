package com.norlebex.greenway.home.homeV2.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.ITab;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import java.util.List;

import app.recycler.LoopAdapter;

/** The tabs over a list (TabVerticalCommonView): each its name, the selected one highlighted. */
public class ListTabAdapter extends LoopAdapter<ITab> {

    public final List<ITab> getData() {
        return getItems();
    }

    /** Shows [tabs] in place of the ones shown before; null shows none. */
    public final void setData(@Nullable List<? extends ITab> tabs) {
        setItems(tabs);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, @Nullable ITab tab) {
        if (tab == null) {
            return;
        }
        TextView name = holder.findViewById(R.id.tab);
        name.setText(tab.getTabName());
        name.setSelected(tab.isTabSelected());
        name.setBackgroundResource(tab.isTabSelected() ? R.drawable.bg_green_corner_14dp : R.drawable.bg_grey_corner_14dp);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_route_tab;
    }
}
