/*
 * List adapter with automatic load-more that lays out each row with item_list_route3 and leaves
 * filling it to a caller-supplied listener. On each bind it makes sure the row's label list has a
 * flow layout, a RouteLabelAdapter and a 6dp spacing decoration, doing that setup only once per
 * row view. It then hands the row's views, the label adapter and the item to dataBindListener.
 */
package home.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.util3.DrawableUtils
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.AsyncImageView
import app.recycler.AutoLoadMoreAdapter
import app.recycler.BaseViewHolder2
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager
import app.recycler.SpacingItemDecoration

class RouteListAdapter<T>(recyclerView: RecyclerView) : AutoLoadMoreAdapter<T>(recyclerView, null, 2, null) {
    /**
     * When this is null, rows are still inflated and their label list set up, but nothing is
     * filled in.
     */
    var dataBindListener: OnDataBindListener<T>? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_list_route3
    }

    override fun bindData(holder: BaseViewHolder2, position: Int, item: T?) {
        item ?: return
        val labelRecyclerView = holder.findViewById(R.id.labRecyclerView) as RecyclerView
        if (labelRecyclerView.adapter == null) {
            labelRecyclerView.configRecyclerView(FlowLayoutManager(true))
            labelRecyclerView.adapter = RouteLabelAdapter()
            DrawableUtils.dpToPx(6f)
            val spacing = DrawableUtils.dpToPx(6f).toInt()
            labelRecyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        }

        // The label adapter passed here is the one created above, so the listener always receives
        // a RouteLabelAdapter.
        dataBindListener?.onDataBind(holder.findViewById(R.id.imageView) as AsyncImageView,
                holder.findViewById(R.id.title) as TextView,
                labelRecyclerView.adapter as RouteLabelAdapter,
                holder.findViewById(R.id.distance) as TextView, item)
    }

    /**
     * Implementations fill the given image, title and distance views and the label adapter for the
     * item.
     */
    interface OnDataBindListener<T> {
        fun onDataBind(imageView: AsyncImageView, title: TextView, labelAdapter: RouteLabelAdapter, distance: TextView, item: T)
    }
}
