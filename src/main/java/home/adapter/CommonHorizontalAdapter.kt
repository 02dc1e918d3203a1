/*
 * Binds route items for a horizontal list built on LoopAdapter, leaving the filling of fields to a
 * caller-supplied listener. For each non-null item it makes sure the item's nested tag list is set
 * up, then passes the image, title, tag adapter and distance views together with the item to the
 * listener, which decides what to show. With no listener set, only the tag list setup happens.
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

class CommonHorizontalAdapter<T> : LoopAdapter<T>() {

    /**
     * Set by the owner of the list; while null, item views stay as inflated apart from the tag
     * list.
     */
    var dataBindListener: OnDataBindListener<T>? = null

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_list_route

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
            val rv: RecyclerView = holder.findViewById(R.id.tagRecyclerView)
            // The null check makes the flow layout, label adapter and 6 dp spacing run once per
            // item view; recycled views keep them, and repeating addItemDecoration would add the
            // spacing again.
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
                // The cast relies on the setup above having given the tag list a
                // RouteLabelAdapter.
                val tagAdapter: RouteLabelAdapter = rv.adapter as RouteLabelAdapter
                val distance: TextView = holder.findViewById(R.id.distance)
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
