/*
 * Binds Items into the item_list_guide layout for a load-more list, sizing each row's image to a
 * fixed column width and the image's aspect ratio. The column width is computed once, when the
 * adapter is built. Each bind sets the image height and URL and makes sure the tag list has a flow
 * layout and a HomeTagAdapter. It then hands the views, that tag adapter and the item to an
 * optional listener for the remaining content.
 */
package com.norlebex.greenway.fragment.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.upload.ScreenHelper
import app.nav.configRecyclerView
import app.util3.DrawableUtils
import com.norlebex.greenway.R
import com.norlebex.greenway.home.homeV2.adapter.HomeTagAdapter
import com.norlebex.greenway.network.model.Items
import com.norlebex.greenway.widget.AsyncImageView
import app.recycler.AutoLoadMoreAdapter as BaseAutoMoreAdapter
import app.recycler.BaseViewHolder2 as BaseViewHolder
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager
import app.recycler.SpacingItemDecoration

class FindNewRecycleAdapter<T> : BaseAutoMoreAdapter<Items> {

    private val FOOT_VIEW = 1
    var dataBindListener: OnDataBindListener<Items>? = null

    private val NORMAL_VIEW = 0
    //单元格宽度
    private var itemWidth = (ScreenHelper.getScreenWidth() - DrawableUtils.dpToPx(55f)) / 2

    constructor(recyclerView: RecyclerView) : super(recyclerView, null, 2, null)

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_list_guide
    }

    override fun bindData(holder: BaseViewHolder, position: Int, item: Items?) {
        if (item == null) return
        item.apply {
            holder.apply {
                //标签
                val tagRecyclerView = findViewById<RecyclerView>(R.id.tagRecyclerView)
                //设置宽高
                findViewById<View>(R.id.imageView).run {
                    val layoutParams = layoutParams

                    // Height follows the aspect ratio at the column width. For example, with a
                    // 1080 px screen and 55 dp at 3 px per dp (165 px), itemWidth is (1080 - 165)
                    // / 2 = 457.5. An image with an imgHeight / imgWidth of 1.5 then gets 686 px
                    // after toInt truncates.
                    layoutParams.height = (itemWidth * (imgHeight / imgWidth)).toInt()
                    // Reassigning the params makes the view request a new layout; changing the
                    // height field alone does not.
                    setLayoutParams(layoutParams)

                    holder.findViewById<AsyncImageView>(R.id.imageView).setUrl(item.imgUrl)
                    //如果没有设置Adapter，就新建一个Adapter
                    if (tagRecyclerView.adapter == null) {
                        // The flow layout, tag adapter and 4 dp spacing are installed only on a
                        // holder's first bind, so a recycled row keeps a single decoration.
                        tagRecyclerView.configRecyclerView(FlowLayoutManager(true))
                        tagRecyclerView.adapter = HomeTagAdapter()
                        tagRecyclerView.addItemDecoration(
                            SpacingItemDecoration(
                                DrawableUtils.dpToPx(4f).toInt()
                            )
                        )
                    }
                }
                // The cast relies on the block above, which installs a HomeTagAdapter whenever the
                // tag list has no adapter.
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
}
