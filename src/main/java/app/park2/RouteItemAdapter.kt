/*
 * Binds each stop row of a BaseMoreAdapter list. bindData sets up the row's nested tag list, hands
 * the row's views and the item to the bind callback, then wires the commentary and navigation
 * buttons to play and navi. A null item leaves the row as it is.
 */
package app.park2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.RouteScheduleVos
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.BaseMoreAdapter
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import home.adapter.RouteLabelAdapter

/**
 * The stops of a route (RouteListView): each row is filled by [bind] (picture, name, distance to the
 * user, tags, the walk there, the commentary label); its commentary button runs [play], its
 * navigation button [navi].
 */
class RouteItemAdapter(
    recyclerView: RecyclerView,
    private val bind: (AsyncImageView, TextView, TextView, RouteLabelAdapter, TextView, TextView, RouteScheduleVos) -> Unit,
    private val play: (RouteScheduleVos) -> Unit,
    private val navi: (RouteScheduleVos) -> Unit
) : BaseMoreAdapter<RouteScheduleVos>(recyclerView) {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_route_schedule

    override fun bindData(holder: BaseViewHolder, position: Int, item: RouteScheduleVos?) {
        item ?: return
        val tags = holder.findViewById<RecyclerView>(R.id.route_item_tags)
        // The tag list sits inside a recycled row, so its layout manager and RouteLabelAdapter are
        // created only on the first bind of that row view. The cast below relies on this adapter
        // being a RouteLabelAdapter.
        if (tags.adapter == null) {
            tags.layoutManager = LinearLayoutManager(tags.context, RecyclerView.HORIZONTAL, false)
            tags.adapter = RouteLabelAdapter()
        }
        bind(
            holder.findViewById(R.id.route_item_image), holder.findViewById(R.id.route_item_name),
            holder.findViewById(R.id.route_item_distance), tags.adapter as RouteLabelAdapter,
            holder.findViewById(R.id.route_item_walk), holder.findViewById(R.id.route_item_audio), item
        )
        // Listeners are set again on every bind, so a recycled row calls back with its current
        // item.
        holder.findViewById<View>(R.id.route_item_audio).setOnClickListener { play(item) }
        holder.findViewById<View>(R.id.route_item_navigation).setOnClickListener { navi(item) }
    }
}
