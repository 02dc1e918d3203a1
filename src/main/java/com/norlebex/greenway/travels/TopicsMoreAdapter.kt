package com.norlebex.greenway.travels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.ListVoItem
import com.norlebex.greenway.widget.AsyncImageView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter

/**
 * The travel notes of one topic, a row each (cover, title, author, place and counts), with a
 * load-more footer. Rows open through the adapter's item click listener.
 */
class TopicsMoreAdapter(recyclerView: RecyclerView) : OnMoreAdapter(recyclerView) {

    val dataList: MutableList<ListVoItem> = ArrayList()

    fun addData(list: List<ListVoItem>) {
        dataList.addAll(list)
    }

    override fun getItemCountImpl(): Int = dataList.size

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mytravels_item, parent, false))
    }

    override fun onBindViewHolderImpl(holder: BaseViewHolder, position: Int) {
        val item = dataList[position]
        holder.findViewById<AsyncImageView>(R.id.pic).setUrl(item.img)
        holder.findViewById<TextView>(R.id.title).text = item.name ?: ""
        holder.findViewById<TextView>(R.id.topice).text = ""
        holder.findViewById<AsyncImageView>(R.id.user_photo).setUrl(item.userInfo?.head_img_url)
        holder.findViewById<TextView>(R.id.user_name).text = item.userInfo?.nick ?: ""
        holder.findViewById<TextView>(R.id.travels_tag).text = item.scenicName ?: ""
        holder.findViewById<TextView>(R.id.travels_liulan_number).text = (item.look ?: 0).toString()
        holder.findViewById<TextView>(R.id.travels_like_number).text = (item.comment ?: 0).toString()
        holder.findViewById<View>(R.id.update_time).visibility = View.GONE
        holder.findViewById<View>(R.id.user_info).visibility = View.VISIBLE
        holder.findViewById<View>(R.id.add_cover).visibility = View.GONE
        holder.findViewById<View>(R.id.more).visibility = View.GONE
    }
}
