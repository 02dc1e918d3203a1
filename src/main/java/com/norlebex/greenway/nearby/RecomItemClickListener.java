/*
 * Holds the dish list that CardNearbyView passes in when it installs this listener. On an item
 * click it fetches the entry at the clicked position through ListUtils.getOrNull, so the position
 * always indexes exactly that list.
 */
package com.norlebex.greenway.nearby;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.network.model.RecomDishesVoItem;

import java.util.List;

import app.util3.ListUtils;

public final class RecomItemClickListener implements OnItemClickListener {
    public final java.util.List<? extends com.norlebex.greenway.network.model.RecomDishesVoItem> list;
    
    @java.lang.Override()
    public void click(BaseViewHolder holder, int position) {
        RecomDishesVoItem item = ListUtils.getOrNull(list, position);
    }
    
    public RecomItemClickListener(List<? extends RecomDishesVoItem> list) {
        this.list = list;
    }
}
