/*
 * Keeps the guides in a public list that the activity reads to resolve clicks. setData replaces
 * the list and addData appends to it, and both redraw every row with notifyDataSetChanged. The
 * item count, view creation and binding are supplied through the base class's Impl hooks.
 */
package com.norlebex.greenway.home.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.StrategyListResponse2
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.SingleLineTagView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter

/** The rows of the guide list: cover, title and tags of each guide, with a "load more" footer. */
class GuideListAdapter(recyclerView: RecyclerView) : OnMoreAdapter(recyclerView) {

    /**
     * Public so that the activity can map a clicked position back to its guide. The order matches
     * the bound rows.
     */
    val guides = ArrayList<StrategyListResponse2>()

    fun setData(list: List<StrategyListResponse2>) {
        guides.clear()
        guides.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends after the rows already shown, so each page follows the earlier pages in the order
     * received.
     */
    fun addData(list: List<StrategyListResponse2>) {
        guides.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCountImpl(): Int = guides.size

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_guide_list, parent, false))

    override fun onBindViewHolderImpl(holder: BaseViewHolder, position: Int) {
        val guide = guides[position]
        // Each bind looks up the views again on the holder and overwrites cover, title and tags,
        // so a recycled row shows no data from its previous guide.
        holder.findViewById<AsyncImageView>(R.id.item_guide_cover_aiv).setUrl(guide.coverImg)
        holder.findViewById<TextView>(R.id.item_guide_title_tv).text = guide.title
        holder.findViewById<SingleLineTagView>(R.id.item_guide_tags_sltv).setData(guide.tags)
    }
}
