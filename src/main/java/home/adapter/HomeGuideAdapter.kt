/*
 * Binds guide entries for a list built on AutoLoadMoreAdapter, which is handed the RecyclerView
 * itself. Each non-null item first gets its nested tag list prepared, then a caller-set listener
 * fills the image, title, two text views and labels from the item.
 */
package home.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.configRecyclerView
import app.recycler.AutoLoadMoreAdapter
import app.recycler.BaseViewHolder2
import app.recycler.SpacingItemDecoration
import app.util3.DrawableUtils
import com.norlebex.greenway.R
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager

class HomeGuideAdapter<T>(recyclerView: RecyclerView) : AutoLoadMoreAdapter<T>(recyclerView, null, 2, null) {
    /**
     * While null, only the tag list setup runs on bind.
     */
    var dataBindListener: OnDataBindListener<T>? = null
    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_list_guide

    interface OnDataBindListener<T> {
        fun onDataBind(
                ivBg: AsyncImageView,
                tvTitle: TextView,
                tvMobile: TextView,
                tvName: TextView,
                tagAdapter: RouteLabelAdapter,
                t: T
        )
    }

    override fun bindData(holder: BaseViewHolder2, position: Int, item: T?) {
        if (item != null) {
            val rv: RecyclerView = holder.findViewById(R.id.tagRecyclerView)
            // Done once per item view with 4 dp spacing; recycled views keep their adapter, so
            // decorations are not added twice.
            if (rv.adapter == null) {
                rv.configRecyclerView(
                        FlowLayoutManager(true)
                )

                rv.adapter = RouteLabelAdapter()
                val mIDivider2 = SpacingItemDecoration(
                        DrawableUtils.dpToPx(4f).toInt()
                )

                rv.addItemDecoration(mIDivider2)
            }
            dataBindListener?.apply {
                val imageView: AsyncImageView = holder.findViewById(R.id.imageView)
                val title: TextView = holder.findViewById(R.id.title)
                val name: TextView = holder.findViewById(R.id.name)
                val comment: TextView = holder.findViewById(R.id.comment)
                // The cast relies on the setup above having installed a RouteLabelAdapter.
                val tagAdapter: RouteLabelAdapter = rv.adapter as RouteLabelAdapter
                // Arguments go by position: the view with id name arrives as tvMobile and the view
                // with id comment arrives as tvName, so a listener must use them by position
                // rather than by parameter name.
                onDataBind(
                        imageView,
                        title,
                        name,
                        comment,
                        tagAdapter,
                        item
                )
            }
        }

    }
}
