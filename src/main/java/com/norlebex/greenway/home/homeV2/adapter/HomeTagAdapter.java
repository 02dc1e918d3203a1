package com.norlebex.greenway.home.homeV2.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norlebex.greenway.R;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import java.util.List;

import app.recycler.LoopAdapter;

/** The tags of a card (a scenic area, play, route or car park): one small label each. */
public class HomeTagAdapter extends LoopAdapter<String> {

    /** Shows [tags] in place of the ones shown before; null shows none. */
    public final void setData(@Nullable List<String> tags) {
        setItems(tags);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, @Nullable String tag) {
        ((TextView) holder.findViewById(R.id.tag)).setText(tag == null ? "" : tag);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_tag;
    }
}
