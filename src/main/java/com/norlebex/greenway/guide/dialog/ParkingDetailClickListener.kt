/*
 * Handles a tap on a ParkingDetailAdapter row by opening the parking detail screen for that row's
 * ParkRes.
 */
package com.norlebex.greenway.guide.dialog

import map.guide.adapter.ParkingDetailAdapter
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.findparking.ui.ParkingDetailActivity
import com.norlebex.greenway.network.model.ParkRes

class ParkingDetailClickListener(val adapter: ParkingDetailAdapter, val view: MapParkContentView) : OnItemClickListener {
    override fun click(holder: BaseViewHolder, position: Int) {
        // The cast throws ClassCastException if the item at this position is not a ParkRes.
        val item = adapter.getItem(position) as ParkRes

        // If voiceMan is present, it takes the first argument in place of the item's id;
        // voiceWoman is always passed second.
        if (item.voiceMan != null){
            ParkingDetailActivity.startIntent(view.context, item.voiceMan, item.voiceWoman)
        }else{
            ParkingDetailActivity.startIntent(view.context, item.id, item.voiceWoman)
        }
    }
}
