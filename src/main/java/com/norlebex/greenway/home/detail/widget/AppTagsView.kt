/*
 * Shows a list of tag strings in a flow-wrapped RecyclerView that ignores touches. The list, its
 * adapter and its spacing are set up once in init, and setData and setDataGray then hand new tags
 * to that same adapter.
 */
package com.norlebex.greenway.home.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.nav.configRecyclerView
import app.recycler.SpacingItemDecoration
import app.util3.DrawableUtils
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager
import com.norlebex.greenway.widget.recyclerviewtool.NoTouchRecyclerView
import home.adapter.RouteLabelAdapter

class AppTagsView @JvmOverloads constructor
(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

    var labView: NoTouchRecyclerView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_tags_recycler, this, true)
        labView = view.findViewById(R.id.labRecyclerView)
        // Setup runs only while no adapter is attached. If the view is missing, the safe calls do
        // nothing, so the layout, adapter and 4dp spacing are each added once.
        if (labView == null || labView?.adapter == null) {
            labView?.configRecyclerView(FlowLayoutManager(true));
            labView?.adapter = RouteLabelAdapter()
            val padding = DrawableUtils.dpToPx(4f).toInt()
            labView?.addItemDecoration(SpacingItemDecoration(padding))
        }
    }

    // Relies on init having attached a RouteLabelAdapter. If labView or its adapter is null, the
    // cast throws.
    fun setData(tags: List<String>?) {

        (labView?.adapter as RouteLabelAdapter).setItems(tags)
    }

    // The grey tag layout id is passed through setSelectedIndex before setItems, so the adapter
    // already holds it when the new tags arrive.
    fun setDataGray(tags: List<String>) {

        (labView?.adapter as RouteLabelAdapter).setSelectedIndex(R.layout.item_home_grey_tag)
        (labView?.adapter as RouteLabelAdapter).setItems(tags)
    }
}
