/*
 * Binds items of a vertical list on LoopAdapter using the item_list_common_vertical_view layout.
 * Each non-null item first gets its nested label list prepared, then a caller-set listener
 * receives the image, title, label adapter and distance views plus the item and fills them. Null
 * items, or a missing listener, leave the views untouched apart from that label setup.
 */
package home.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.recycler.LoopAdapter
import app.recycler.SpacingItemDecoration
import app.util3.DrawableUtils
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager

/**
 * 垂直列表
 */
class CommonVerticalAdapter<T> : LoopAdapter<T>() {

    /**
     * Must be set before items bind for any field besides the label list to be filled.
     */
    var dataBindListener: OnDataBindListener<T>? = null

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_list_common_vertical_view

    interface OnDataBindListener<T> {

        fun onDataBind(
                ivBg: AsyncImageView,
                tvTitle: TextView,
                tagAdapter: RouteLabelAdapter,
                tvDistance: TextView,
                t: T
        )
    }

    override fun bindItem(holder: BaseViewHolder, position: Int, item: T?) {
        if (item != null) {
            val rv: RecyclerView = holder.findViewById(R.id.labRecyclerView)
            // Runs once per item view: a recycled view already has its adapter, so the 6 dp
            // spacing decoration is not stacked on each bind.
            if (rv.adapter == null) {
                rv.configRecyclerView(
                        FlowLayoutManager(true)
                )
                rv.adapter = RouteLabelAdapter()
                val mIDivider2 = SpacingItemDecoration(
                        DrawableUtils.dpToPx(6f).toInt()
                )

                rv.addItemDecoration(mIDivider2)
            }
            dataBindListener?.apply {
                val imageView: AsyncImageView = holder.findViewById(R.id.imageView)
                val title: TextView = holder.findViewById(R.id.title)
                // The cast holds because the block above gave this label list a RouteLabelAdapter.
                val tagAdapter: RouteLabelAdapter = rv.adapter as RouteLabelAdapter
                val distance: TextView =
                        holder.findViewById(R.id.distance)
                onDataBind(
                        imageView,
                        title,
                        tagAdapter,
                        distance,
                        item
                )
            }
        }
    }
}
