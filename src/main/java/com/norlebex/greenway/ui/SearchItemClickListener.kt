/*
 * Handles taps on search result rows. In compact mode a tap copies the row title into the search
 * box and sets isSetText, so SearchActivity runs a full search for it. Otherwise a parking row
 * opens a map detail screen at its coordinates, and any other row with a link goes to the URL
 * scheme dispatcher.
 */
package com.norlebex.greenway.ui

import androidx.recyclerview.widget.RecyclerView

import com.tencent.wltsdk.base.util.hideKeyboard
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.ixrovex.MapDetailActivity

import kotlinx.android.synthetic.main.activity_search.*

import app.search.SearchResultAdapter
import app.util3.UrlSchemeDispatcher

/**
 * Takes the adapter, list and activity that SearchActivity.initView wires together; clearEditText
 * is reached on the activity through the synthetic import.
 */
class SearchItemClickListener(
    private val adapter: SearchResultAdapter,
    private val recyclerView: RecyclerView,
    private val activity: SearchActivity
): OnItemClickListener {
    override fun click(holder: BaseViewHolder, position: Int) {
        // compact mirrors the isRelation of the request that filled the adapter. A row with a null
        // title only hides the keyboard.
        if (adapter.compact) {
            val title = adapter.records[position].title
            if (title != null) {
                activity.isSetText = true
                activity.clearEditText.run {
                    this.setText(title)
                }

            }
            activity.clearEditText.hideKeyboard()
        } else {
            // FROM_TYPE_PARKING marks the parking records built in SearchActivity.request. When either
            // coordinate is null the tap does nothing.
            if (adapter.records[position].type == SearchActivity.FROM_TYPE_PARKING.toString()) {
                val latitude = adapter.records[position].latitude
                val longitude = adapter.records[position].longitude

                if (latitude != null && longitude != null) {
                    val context = recyclerView.context
                    MapDetailActivity.start(context, adapter.records[position].title, adapter.records[position].desc, latitude.toDouble(), longitude.toDouble(), "park")
                }
            } else {
                // A non-parking row without a link does nothing.
                if (adapter.records[position].linked != null) {
                    UrlSchemeDispatcher.dispatchUrlScheme(recyclerView.context, adapter.records[position].linked!!)
                }
            }
        }
    }
}
