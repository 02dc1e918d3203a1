/*
 * Binds each comment item into an item_hot_info row: the title, the expandable content text, and
 * an image that is loaded from the item's image path or hidden when there is none.
 */
package app.event

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import app.activity.model.CommentItem as EventMessagBean
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.ExpandableTextView
import com.norlebex.greenway.widget.recyclerviewtool.BaseMoreAdapter

class HotInfoAdapter<T>(recyclerView: RecyclerView) : BaseMoreAdapter<T>(recyclerView) {

    override fun bindData(holder: BaseViewHolder,
                          position: Int, data: T?
    ) {
        // This cast throws when data is null or is not a CommentItem, so the adapter must only be
        // given comment items.
        data as EventMessagBean
        holder.itemView.findViewById<TextView>(R.id.tv_title)
            .text = data.title
        holder.itemView.findViewById<ExpandableTextView>(R.id.contentView)
            .setTextAndState(data.content, true)
        // isEmpty treats a null path and an empty path alike. The other branch sets VISIBLE again
        // because a recycled row may still be GONE from an earlier item without an image.
        if (TextUtils.isEmpty(data.imagePath)) {
            (holder.findViewById(R.id.iv_hot_info) as AsyncImageView).visibility = View.GONE
        } else {
            (holder.findViewById(R.id.iv_hot_info) as AsyncImageView).setUrl(data.imagePath)
            (holder.findViewById(R.id.iv_hot_info) as AsyncImageView).visibility = View.VISIBLE
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_hot_info
    }
}
