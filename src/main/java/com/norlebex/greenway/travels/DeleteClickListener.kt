/*
 * Posts a DelTravelsEvent to the default EventBus on each click, carrying the bound item's id
 * converted to a string.
 */
package com.norlebex.greenway.travels

import android.view.View
import com.norlebex.greenway.network.model.ListVoItem
import com.norlebex.greenway.travels.event.DelTravelsEvent
import org.greenrobot.eventbus.EventBus

class DeleteClickListener(private val item: ListVoItem) :View.OnClickListener{
    override fun onClick(view: View?) {
        EventBus.getDefault().post(DelTravelsEvent(item.id.toString()))
    }

}
