/*
 * Forwards a tapped row of the topic search list: the adapter item at that position is posted on
 * the default EventBus inside a PartakeTravelsEvent, and then the screen is closed.
 */
package com.norlebex.greenway.travels

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import app.ui.adapter2.TopicSearchAdapter
import com.norlebex.greenway.network.model.TypeVoItem
import com.norlebex.greenway.travels.event.PartakeTravelsEvent

import org.greenrobot.eventbus.EventBus

class ItemClickListener(private val adapter: TopicSearchAdapter, private val activity: PartakeTravelsActivity) : OnItemClickListener {
    override fun click(holder: BaseViewHolder, position: Int) {
        // Every item must be a TypeVoItem, because the unchecked cast throws on any other type.
        EventBus.getDefault().post(PartakeTravelsEvent(adapter.items[position] as TypeVoItem))
        activity.finish()
    }

}
