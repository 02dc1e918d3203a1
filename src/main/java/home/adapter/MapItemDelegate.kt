/*
 * Binds one Maps item into a route row: it loads the image, sets the title, builds a distance
 * line, and fills a nested flow-layout tag list from the item's comma-separated tags. The nested
 * list is set up only the first time a row view is bound. Later binds of a recycled row reuse its
 * existing RouteLabelAdapter and only replace the items.
 */
package home.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.nav.formatDistanceTwoDecimals
import app.nav.setVisible
import app.util3.DrawableUtils
import app.util3.LocationUtil
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.Maps
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager
import app.recycler.LoopAdapter
import app.recycler.SpacingItemDecoration

class MapItemDelegate : LoopAdapter<Maps>() {

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_list_route
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: BaseViewHolder, position: Int, item: Maps?) {
        item ?: return
        val imageView = holder.findViewById(R.id.imageView) as AsyncImageView
        imageView.setUrl(item.imageUrl)
        (holder.findViewById(R.id.title) as TextView).text = item.title
        val distance = holder.findViewById(R.id.distance) as TextView
        // The mileage part is always shown. The distance from the user's location, formatted to
        // two decimals, is appended only when GreenwayApplication.hasLocation() is true; otherwise
        // nothing is added.
        distance.text = "全程${item.mileage}公里" + if (GreenwayApplication.hasLocation()) " | 距你${LocationUtil.getDistance(item.lat, item.lng).formatDistanceTwoDecimals()}" else ""
        val rv = holder.findViewById(R.id.tagRecyclerView) as RecyclerView
        val labelAdapter1 = rv.adapter
        val tags = item.tags
        if (labelAdapter1 != null) {
            val labelAdapter = labelAdapter1 as RouteLabelAdapter
            // Splitting on commas turns "a,b" into two labels.
            labelAdapter.setItems(tags?.split(","))
        } else {
            // The layout manager, adapter and 4dp spacing decoration are set up only in this
            // branch, so a recycled row never gets a second decoration stacked on the first.
            rv.configRecyclerView(FlowLayoutManager(true))
            rv.adapter = RouteLabelAdapter()
            val spacing = DrawableUtils.dpToPx(4f).toInt()
            rv.addItemDecoration(SpacingItemDecoration(spacing))
            val labelAdapter = rv.adapter as RouteLabelAdapter
            labelAdapter.setItems(tags?.split(","))
        }
        // Shows the tag list only when its adapter reports at least one item; a missing adapter
        // counts as zero.
        rv.setVisible(rv.adapter?.itemCount ?: 0 > 0)
    }
}
