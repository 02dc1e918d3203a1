package com.norlebex.greenway.member

import app.recycler.LoopAdapter
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.AsyncImageView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder

/**
 * The product pictures at the top of a product's page, one page a picture; with more than one
 * picture the pages loop (setLoop).
 */
class ImageAdapter : LoopAdapter<String>() {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_merchandise_image

    override fun bindItem(holder: BaseViewHolder, position: Int, item: String?) {
        holder.findViewById<AsyncImageView>(R.id.imageView).setUrl(item)
    }
}
