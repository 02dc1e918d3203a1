/*
 * Shows Items in a staggered grid whose last position is a footer. That position gets the footer
 * layout and spans all columns. On each bind it shows either a loading animation or an end-of-list
 * message, chosen by noMoreData. Every other row gets an image sized to the column width and its
 * aspect ratio, a title and a "#"-prefixed type label. New pages arrive through appendItems.
 */
package com.norlebex.greenway.fragment.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.image.upload.ScreenHelper
import app.util3.DrawableUtils
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.Items
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.LottieAnimView
import app.recycler.LoopFooterAdapter

/**
 * 自动加载更多
 */
class LoadMoreAdapter : LoopFooterAdapter<Items>() {
    private val normalViewType = 0
    private val footViewType = 1
    /**
     * The 330 is overwritten by init, because Kotlin runs property initializers and init blocks in
     * declaration order and init comes last.
     */
    private var itemWidth = 330f


    fun appendItems(list: List<Items>?) {
        if (list != null && list.isNotEmpty()) {
            // The size is read before addAll so it marks the first new index. With 10 items and 4
            // appended, positions 10 to 13 are announced. A null or empty list changes nothing and
            // sends no notification.
            val size = items.size
            items.addAll(list)
            notifyItemRangeInserted(
                size, list.size
            )
        }
    }

    //无更多数据文案
    var noMoreData = false
    override fun getItemLayoutId(viewType: Int): Int {
        return if (viewType == normalViewType) {
            R.layout.item_list_find
        } else R.layout.item_list_footview
    }

    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return footViewType
        }
        return normalViewType
    }

    //都填满
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        if (lp != null
                && lp is StaggeredGridLayoutManager.LayoutParams
        ) {
            // Only StaggeredGridLayoutManager params carry a full-span flag, so under other layout
            // managers nothing changes here. Normal cells keep a single column.
            if (getItemViewType(holder.layoutPosition) == footViewType) {
                lp.isFullSpan = true
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: BaseViewHolder, position: Int, item: Items?) {
        // Both branches set the visibility of both the text and the animation, so a reused footer
        // never shows the two together.
        if (position == itemCount - 1) {
            //footView
            if (noMoreData) {
                //没有更多数据的文案
                holder.findViewById<TextView>(R.id.footview).visibility = View.VISIBLE
                holder.findViewById<LottieAnimView>(R.id.view_feedtype_loading_lav).visibility =
                        View.GONE
                holder.findViewById<TextView>(R.id.footview).text = "没有更多了..."
            } else {
                //正在加载的动画
                holder.findViewById<TextView>(R.id.footview).visibility = View.GONE
                holder.findViewById<LottieAnimView>(R.id.view_feedtype_loading_lav).visibility =
                        View.VISIBLE
                holder.findViewById<LottieAnimView>(R.id.view_feedtype_loading_lav).playAnim()
            }
        } else {
            item?.apply {
                //src
                holder.findViewById<View>(R.id.imageView).run {
                    //设置宽高
                    val layoutParams = layoutParams

                    // Same rule as the other adapter: the height is itemWidth times imgHeight /
                    // imgWidth, truncated by toInt.
                    layoutParams.height = (itemWidth *
                            (imgHeight / imgWidth)).toInt()
                    setLayoutParams(layoutParams)

                }
                //显示
                holder.findViewById<AsyncImageView>(R.id.imageView).setUrl(item.imgUrl)
                //title
                holder.findViewById<TextView>(R.id.title).text = item.title
                //标签
                holder.findViewById<TextView>(R.id.tagRecyclerView).text =
                        "#" + item.typeStr
            }
        }
    }

    init {
        // Half of the screen width left after 55 dp, matching the column width used for image
        // heights.
        itemWidth = (ScreenHelper.getScreenWidth() - DrawableUtils.dpToPx(55f)) / 2
    }
}
