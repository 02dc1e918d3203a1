package app.comment

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.recycler.LoopAdapter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.norlebex.greenway.R
import com.norlebex.greenway.member.adapter.IPrivilege
import com.norlebex.greenway.widget.AsyncImageView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder

/**
 * A horizontal row of privileges, one icon and name each. Locked privileges are drawn faded; a
 * tap on any of them goes to onItemClick. textColor (a colour resource, 0 for the layout's own)
 * colours the names, so the same row fits a light and a dark card.
 */
class PrivilegeAdapter2 @JvmOverloads constructor(
    @ColorRes private val textColor: Int = 0,
    private val onItemClick: (IPrivilege) -> Unit
) : LoopAdapter<IPrivilege>() {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_member_privilege2

    override fun bindItem(holder: BaseViewHolder, position: Int, item: IPrivilege?) {
        if (item == null) return
        holder.findViewById<AsyncImageView>(R.id.imageView).apply {
            setScaleType(CircleCrop())
            setUrl(item.imageUrl)
        }
        holder.findViewById<TextView>(R.id.textView).apply {
            text = item.privilegeName
            if (textColor != 0) setTextColor(ContextCompat.getColor(context, textColor))
        }
        holder.itemView.alpha = if (item.isLock) 0.4f else 1f
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
