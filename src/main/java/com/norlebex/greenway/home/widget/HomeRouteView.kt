/*
 * Inflates the route layout with two horizontal lists: a tab row of route-group names and the
 * routes of the selected group. Assigning maps rebuilds the groups from the map's keys in their
 * iteration order, makes one tab per group with only the first flagged as selected, and shows
 * group 0. A tab tap moves the selected flag to that tab and calls selectGroup with its position.
 * A route tap sends the route's appUrl to UrlSchemeDispatcher.
 */
package com.norlebex.greenway.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.DrawableUtils
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.home.model.ITab
import com.norlebex.greenway.network.model.RouteMap
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import home.adapter.MapItemDelegate
import home.adapter.RouteTabAdapter
import homeview.TabItem

/**
 * The route section of the home page: one tab per route group of the [RouteMap] (the first one
 * selected) and the routes of the selected group; a tap on a route opens it.
 */
class HomeRouteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val tabAdapter = RouteTabAdapter()
    val mAdapter = MapItemDelegate()
    /**
     * The group names are kept in tab order, so a tab's position is also its group's index here.
     */
    private var groups: List<String> = emptyList()

    var maps: RouteMap? = null
        set(value) {
            field = value
            // A null RouteMap, or one whose maps is null, gives no groups, no tabs and an empty
            // route list.
            groups = value?.maps?.keys?.toList() ?: emptyList()
            // Only the tab at index 0 is built with the flag set: keys A, B, C give A as the
            // selected tab.
            tabAdapter.setItems(groups.mapIndexed { index, name -> TabItem(name, index == 0) })
            selectGroup(0)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_route, this, true)
        val tabs = findViewById<RecyclerView>(R.id.tabRecyclerView)
        tabs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        tabs.addItemDecoration(HorizontalItemDecoration(0, 0, DrawableUtils.dpToPx(20f).toInt(), DrawableUtils.dpToPx(8f).toInt()))
        tabs.adapter = tabAdapter
        tabAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                // Every tab's selected flag is set, true only at the tapped position, before the
                // whole row is redrawn.
                tabAdapter.items.forEachIndexed { index, tab -> (tab as ITab).setTabSelected(index == position) }
                tabAdapter.notifyDataSetChanged()
                selectGroup(position)
            }
        })
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.addItemDecoration(HorizontalItemDecoration(0, 0, DrawableUtils.dpToPx(20f).toInt(), DrawableUtils.dpToPx(12f).toInt()))
        list.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                UrlSchemeDispatcher.dispatchUrlScheme(context, mAdapter.getItem(position)?.appUrl)
            }
        })
    }

    /** Shows the routes of the group at [index]; nothing when there is no such group. */
    fun selectGroup(index: Int) {
        val name = groups.getOrNull(index)
        // An index with no group, or a group missing from the map, shows an empty list: index 5
        // with three groups gives no routes.
        mAdapter.setItems(if (name == null) emptyList() else maps?.maps?.get(name) ?: emptyList())
    }
}
