/*
 * Binds restaurant entries into food list items on LoopAdapter, filling every field here instead
 * of through a listener. Image, title and distance come straight from the Restaurant, and the
 * comma-separated tags feed a nested flow list of labels that is set up the first time each item
 * view is bound.
 */
package home.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.nav.formatDistanceTwoDecimals
import app.recycler.LoopAdapter
import app.recycler.SpacingItemDecoration
import app.util3.DrawableUtils
import app.util3.LocationUtil
import app.util3.CodeUtil
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.Restaurant
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager

/**
 * 美食
 */
class FoodAdapter : LoopAdapter<Restaurant>() {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_list_food

    override fun bindItem(holder: BaseViewHolder, position: Int, item: Restaurant?) {
        if (item != null) {
            holder.findViewById<AsyncImageView>(R.id.imageView).setUrl(item.imgUrl)
            holder.findViewById<TextView>(R.id.title).text = item.title
            val distance: TextView = holder.findViewById(R.id.distance)
            // Distance shows only when GreenwayApplication.isAppAgree() is true: the distance from
            // the current location to item.lat/lng, formatted to two decimals, is placed into the
            // distance_to_you2 string; otherwise the text is empty.
            distance.text =
                    "${if (GreenwayApplication.isAppAgree()) String.format(CodeUtil.getString(R.string.distance_to_you2), LocationUtil.getDistance(item.lat, item.lng).formatDistanceTwoDecimals()) else ""}"
            val flowRv: RecyclerView = holder.findViewById(R.id.tagRecyclerView)
            // One-time setup per item view with 4 dp spacing, so recycled views do not collect
            // extra decorations.
            if (flowRv.adapter == null) {
                flowRv.configRecyclerView(
                        FlowLayoutManager(true)

                )

                flowRv.adapter = RouteLabelAdapter()
                DrawableUtils.dpToPx(4f)
                val mIDivider2 = SpacingItemDecoration(
                        DrawableUtils.dpToPx(4f).toInt()
                )

                flowRv.addItemDecoration(mIDivider2)
            }
            val tagAdapter: RouteLabelAdapter = flowRv.adapter as RouteLabelAdapter
            // Tags arrive as one string: "Spicy,Local" gives two labels, while "Spicy, Local"
            // keeps the leading space on " Local". A null tags field passes null to setItems.
            tagAdapter.setItems(item.tags?.split(","))
        }
    }
}
