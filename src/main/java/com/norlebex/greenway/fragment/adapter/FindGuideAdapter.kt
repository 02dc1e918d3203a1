/*
 * Binds guide items into the item_list_guide layout for a load-more list. The adapter only
 * prepares the tag list inside each row. An outside listener fills the image, title, name, comment
 * and tags, and it receives those views, the row's HomeTagAdapter and the item.
 */
package com.norlebex.greenway.fragment.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.util3.DrawableUtils
import com.norlebex.greenway.R
import com.norlebex.greenway.home.homeV2.adapter.HomeTagAdapter
import com.norlebex.greenway.widget.AsyncImageView
import app.recycler.AutoLoadMoreAdapter as BaseAutoMoreAdapter
import app.recycler.BaseViewHolder2 as BaseViewHolder
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager
import app.recycler.SpacingItemDecoration

/**
 * 攻略
 */
class FindGuideAdapter<T> : BaseAutoMoreAdapter<T> {

    /**
     * If no listener is set, rows are inflated and their tag list configured, but no content is
     * written into them.
     */
    var dataBindListener: OnDataBindListener<T>? = null

    constructor(recyclerView: RecyclerView) : super(recyclerView, null, 2, null)

    interface OnDataBindListener<T> {
        fun onDataBind(
            imageView: AsyncImageView,
            title: TextView,
            name: TextView,
            comment: TextView,
            adapter: HomeTagAdapter,
            item: T
        )
    }


    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_list_guide
    }

    override fun bindData(holder: BaseViewHolder, position: Int, item: T?) {
        // A null item leaves the row unbound, so the listener is never called with null.
        if (item == null) return
        holder.apply {
            //标签
            val tagRecyclerView = findViewById<RecyclerView>(R.id.tagRecyclerView)
            // The adapter check makes this setup run once per view holder. A recycled row reuses
            // its HomeTagAdapter, and the 4 dp spacing decoration is not added again, which would
            // otherwise widen the gaps on every rebind.
            if (tagRecyclerView.adapter == null) {
                tagRecyclerView.configRecyclerView(FlowLayoutManager(true))
                tagRecyclerView.adapter = HomeTagAdapter()
                tagRecyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        DrawableUtils.dpToPx(4f).toInt()
                    )
                )
            }
            //数据
            dataBindListener?.onDataBind(
                findViewById(R.id.imageView),
                findViewById(R.id.title),
                findViewById(R.id.name),
                findViewById(R.id.comment),
                tagRecyclerView.adapter as HomeTagAdapter,
                item
            )
        }
    }

}
