package app.comment

import app.recycler.LoopAdapter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.AsyncImageView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder

/**
 * The small round badges of a paid (super) member's privileges, shown in a row next to the
 * member's grade in the mall.
 */
class SuperIconAdapter : LoopAdapter<String>() {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_super_member_icon

    override fun bindItem(holder: BaseViewHolder, position: Int, item: String?) {
        holder.findViewById<AsyncImageView>(R.id.imageView).apply {
            setScaleType(CircleCrop())
            setUrl(item)
        }
    }

    /** Replaces the badges; a null list clears them. */
    fun setIcons(icons: List<String>?) {
        setItems(icons)
    }
}
