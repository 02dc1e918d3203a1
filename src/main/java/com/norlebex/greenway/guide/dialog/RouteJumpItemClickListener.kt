/*
 * On a tap in a CommonViewAdapter list, dispatches that row's routeJump appUrl through
 * UrlSchemeDispatcher.
 */
package com.norlebex.greenway.guide.dialog

import map.guide.adapter.CommonViewAdapter
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.network.model.ParkRes
import app.util3.UrlSchemeDispatcher

class RouteJumpItemClickListener(val adapter: CommonViewAdapter, val view: MapParkContentView) : OnItemClickListener {
    override fun click(holder: BaseViewHolder, position: Int) {
        // The cast throws ClassCastException if the row item is not a ParkRes.
        val item = adapter.getItem(position) as ParkRes

        // The tap is ignored when routeJump or its appUrl is null.
        item.routeJump?.appUrl.let {
            if (it != null) {
                UrlSchemeDispatcher.dispatchUrlScheme(view.context, it)
            }

        }
    }
}
