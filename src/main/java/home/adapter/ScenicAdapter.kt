/*
 * Footer-capable list adapter for scenic rows that, like the route list, delegates filling each
 * row to dataBindListener. Each row has two nested flow-layout lists, a tag list and a label list.
 * Both get a RouteLabelAdapter and a 4dp spacing decoration the first time the row view is bound,
 * and are reused afterwards.
 */
package home.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.util3.DrawableUtils
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.AsyncImageView
import app.recycler.FooterListAdapter
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager
import app.recycler.SpacingItemDecoration

class ScenicAdapter<T>(recyclerView: RecyclerView) : FooterListAdapter<T>(recyclerView) {
    var dataBindListener: OnDataBindListener<T>? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_scenic_view
    }

    override fun bindItem(holder: BaseViewHolder, position: Int, item: T?) {
        // A null item skips setup and the listener call entirely.
        item ?: return
        val rv = holder.findViewById(R.id.tagRecyclerView) as RecyclerView
        if (rv.adapter == null) {
            rv.configRecyclerView(FlowLayoutManager(true))
            rv.adapter = RouteLabelAdapter()
            val spacing = DrawableUtils.dpToPx(4f).toInt()
            rv.addItemDecoration(SpacingItemDecoration(spacing))
        }

        val labelRecyclerView = holder.findViewById(R.id.labelRecyclerView) as RecyclerView
        if (labelRecyclerView.adapter == null) {
            labelRecyclerView.configRecyclerView(FlowLayoutManager(true))
            val adapter = RouteLabelAdapter()
            // This is set only when the adapter is created, so the gold tag layout id stays with
            // this row's label adapter for all later binds.
            adapter.setSelectedIndex(R.layout.item_home_gold_tag)
            labelRecyclerView.adapter = adapter
            val spacing = DrawableUtils.dpToPx(4f).toInt()
            labelRecyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        }

        // The label list's adapter is passed before the tag list's, matching the order of
        // labelAdapter and tagAdapter in the interface.
        dataBindListener?.onDataBind(holder.findViewById(R.id.imageView) as AsyncImageView,
                holder.findViewById(R.id.title) as TextView,
                holder.findViewById(R.id.distance) as TextView,
                labelRecyclerView.adapter as RouteLabelAdapter, rv.adapter as RouteLabelAdapter, item)

    }

    /**
     * The parameter order differs from RouteListAdapter's listener: here distance comes before the
     * adapters.
     */
    interface OnDataBindListener<T> {
        fun onDataBind(imageView: AsyncImageView, title: TextView, distance: TextView, labelAdapter: RouteLabelAdapter, tagAdapter: RouteLabelAdapter, item: T)
    }
}
