package com.tencent.wltsdk.base.widget.recyclerviewtool

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * HeadFootAdapter with a "load more" footer as its last row: when the footer comes into view
 * (two thirds of it shown) while more data is expected, the listener given to addOnMoreListener
 * is asked for the next page; the caller then reports the outcome with setFootViewAndMore.
 */
abstract class OnMoreAdapter(private val moreRecyclerView: RecyclerView, footer: OnMoreFooter?) :
    HeadFootAdapter(moreRecyclerView) {

    constructor(recyclerView: RecyclerView) : this(recyclerView, null)

    /**
     * For callers written against the default argument: bit 2 of mask takes the default footer.
     */
    constructor(recyclerView: RecyclerView, footer: OnMoreFooter?, mask: Int, marker: DefaultConstructorMarker?) :
            this(recyclerView, if (mask and 2 != 0) null else footer)

    /**
     * Whether the list expects another page; set by setFootViewAndMore.
     */
    var hasMore = true

    init {
        onMoreFooter = footer ?: SimpleOnMoreFooter(moreRecyclerView.context)
        moreRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkOnMore()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkOnMore()
            }
        })
    }

    fun addOnMoreListener(onMoreListener: () -> Unit) {
        onMoreFooter?.addOnMoreListener(onMoreListener)
    }

    /**
     * Asks for the next page once two thirds of the footer are inside the list.
     */
    fun checkOnMore() {
        val footer = onMoreFooter ?: return
        if (!hasMore || getItemCountImpl() == 0 || footer.parent == null || footer.visibility != View.VISIBLE) {
            return
        }
        val itemTop = footer.top
        val parentBottom = moreRecyclerView.height - moreRecyclerView.paddingBottom
        if (itemTop > parentBottom) {
            return
        }
        if (parentBottom - itemTop > footer.measuredHeight * 2 / 3) {
            footer.showLoadingByOnMoreAdapter()
        }
    }

    /**
     * Reports the outcome of a load: more data to come, or a failure to retry.
     */
    fun setFootViewAndMore(hasMoreData: Boolean, needRetry: Boolean) {
        hasMore = hasMoreData
        onMoreFooter?.setFootViewAndMore(hasMoreData, needRetry)
    }

    /**
     * Shows or hides the footer row (hidden, it takes no height).
     */
    fun setOnMoreFooterVisible(isShow: Boolean) {
        val footer = onMoreFooter ?: return
        footer.visibility = if (isShow) View.VISIBLE else View.GONE
        footer.layoutParams?.let {
            it.height = if (isShow) footer.footerHeight else 0
            footer.layoutParams = it
        }
    }
}
