/*
 * On a tap in a ScenicSpotViewAdapter list, dispatches that row's routeJump appUrl through
 * UrlSchemeDispatcher.
 */
package com.norlebex.greenway.guide.dialog

import map.guide.adapter.ScenicSpotViewAdapter
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.network.model.ParkRes
import app.util3.UrlSchemeDispatcher

class RouteJumpClickListener(val adapter: ScenicSpotViewAdapter, val view: MapParkContentView) : OnItemClickListener {
    override fun click(holder: BaseViewHolder, position: Int) {
        // The row item is cast to ParkRes, so any other type throws ClassCastException.
        val item = adapter.getItem(position) as ParkRes

        // A null routeJump or appUrl makes the tap do nothing.
        item.routeJump?.appUrl.let {
            if (it != null) {
                UrlSchemeDispatcher.dispatchUrlScheme(view.context, it)
            }

        }

    }
}
