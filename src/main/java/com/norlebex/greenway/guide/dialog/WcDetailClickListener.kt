/*
 * Opens the IxvoTia detail screen for the tapped WcDetailAdapter row, keyed by that row's ParkRes
 * id.
 */
package com.norlebex.greenway.guide.dialog

import map.guide.adapter.WcDetailAdapter
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.ixvotia.ui.IxvoTiaDetailActivity
import com.norlebex.greenway.network.model.ParkRes

class WcDetailClickListener(val adapter: WcDetailAdapter, val view: MapParkContentView) : OnItemClickListener {
    override fun click(holder: BaseViewHolder, position: Int) {
        // The cast throws ClassCastException if the row item is not a ParkRes.
        val item = adapter.getItem(position) as ParkRes

        IxvoTiaDetailActivity.startIntent(view.context, item.id)
    }
}
