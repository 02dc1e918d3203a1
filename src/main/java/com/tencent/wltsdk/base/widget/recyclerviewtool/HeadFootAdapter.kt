/*
 * A RecyclerView adapter base that adds up to three extra rows around a subclass's items. All
 * header views are stacked into one row at position 0. All footer views are stacked into one row
 * near the end, and an optional load-more row comes last. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder are final. Subclasses implement the Impl variants and
 * receive positions shifted past the header row. Header and footer views are gathered only when
 * their row's holder is created, and adding one does not notify the adapter.
 */
package com.tencent.wltsdk.base.widget.recyclerviewtool

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IntRange
import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * 可以添加头部或尾部View
 */

abstract class HeadFootAdapter(recyclerView: RecyclerView) : BaseAdapter() {

    companion object {
        /**
         * Sentinel view types sit at the extremes of Int, so getItemViewTypeImpl must never return
         * these values.
         */
        private const val ITEM_TYPE_HEADER = Integer.MIN_VALUE
        private const val ITEM_TYPE_FOOTER = Integer.MAX_VALUE
        private const val ITEM_TYPE_ON_MORE_FOOTER = Integer.MAX_VALUE - 1
    }

    /**
     * 头部View
     */
    private val headers = mutableListOf<View>()

    /**
     * 底部View
     */
    private val footers = mutableListOf<View>()

    /**
     * 加载更多View
     */
    internal var onMoreFooter: OnMoreFooter? = null

    /**
     * Used only as the context for the wrapper layouts.
     */
    private val recyclerView = recyclerView

    /**
     * 添加底部View
     */
    fun addFooter(header: View, @IntRange(from = 0) index: Int = footers.size) {
        // A view already present is ignored, and an index past the end is silently dropped instead
        // of throwing.
        if (!footers.contains(header) && index <= footers.size) {
            footers.add(index, header)
        }
    }

    /**
     * 添加头部View
     */
    fun addHeader(header: View, @IntRange(from = 0) index: Int = headers.size) {
        if (!headers.contains(header) && index <= headers.size) {
            headers.add(index, header)
        }
    }

    private fun genFooterView(): View {
        val footerLayout = LinearLayout(recyclerView.context)
        footerLayout.orientation = LinearLayout.VERTICAL
        footerLayout.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        footers.forEach {
            (it.parent as? ViewGroup)?.removeView(it)
            footerLayout.addView(
                it,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        return footerLayout
    }

    private fun genHeaderView(): View {
        val headerLayout = LinearLayout(recyclerView.context)
        headerLayout.orientation = LinearLayout.VERTICAL
        headerLayout.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        headers.forEach {
            (it.parent as? ViewGroup)?.removeView(it)
            headerLayout.addView(
                it,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        return headerLayout
    }

    /**
     * 计算出真实的bind中的position
     */
    private fun wrapPosition(position: Int): Int {
        // For example, with headers present, adapter position 1 maps to subclass position 0;
        // without headers the position is unchanged.
        return position - if (headers.isNotEmpty()) 1 else 0
    }

    /**
     * 重写BaseAdapter中getItemCount的逻辑
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    final override fun getItemCount(): Int {
        val oc = if (onMoreFooter != null) 1 else 0
        val hc = if (headers.isNotEmpty()) 1 else 0
        val fc = if (footers.isNotEmpty()) 1 else 0
        // Each wrapper row counts as one whatever its number of views. For example, 5 items with
        // headers, footers and load-more gives 8 rows.
        return getItemCountImpl() + hc + fc + oc

    }

    abstract fun getItemCountImpl(): Int

    /**
     * 重写BaseAdapter中getItemViewType的逻辑
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    final override fun getItemViewType(position: Int): Int {
        // With 8 rows as above, 0 is the header, 7 is load-more, 6 is the footer row (it is second
        // to last only when load-more exists), and 1 to 5 map to subclass positions 0 to 4.
        return if (headers.isNotEmpty() && position == 0) {
            ITEM_TYPE_HEADER
        } else if (onMoreFooter != null && position == itemCount - 1) {
            //带有更多底部
            ITEM_TYPE_ON_MORE_FOOTER
            //带有底部
        } else if (footers.isNotEmpty() && ((onMoreFooter == null && position == itemCount - 1) || (onMoreFooter != null && position == itemCount - 2))) {
            ITEM_TYPE_FOOTER
        } else {
            // Subclasses see positions shifted down by the header row.
            getItemViewTypeImpl(wrapPosition(position))
        }
    }

    open fun getItemViewTypeImpl(position: Int): Int {
        return 0
    }

    /**
     * 重写BaseAdapter中onBindViewHolder的逻辑
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    final override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        when (viewType) {
            // Wrapper rows are filled when they are created, so binding skips them and they get no
            // click listener.
            ITEM_TYPE_HEADER, ITEM_TYPE_FOOTER, ITEM_TYPE_ON_MORE_FOOTER -> {
                return
            }
            else -> {
                onBindViewHolderImpl(holder, wrapPosition(position))
                // onBindViewHolder之后设置点击回调事件
                holder.itemView.setOnClickListener {
                    // The listener reads the position at click time, so it stays correct after
                    // items move; the adapter position passed to click includes the header row and
                    // is not the wrapped position.
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        itemClickListener?.click(holder, currentPosition)
                    }
                }
            }
        }
    }

    /**
     * 重写BaseAdapter中onCreateViewHolder的逻辑
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ITEM_TYPE_HEADER -> BaseViewHolder(genHeaderView()).apply {
                this.setTag("wrapper")
            }
            ITEM_TYPE_FOOTER -> BaseViewHolder(genFooterView()).apply {
                this.setTag("wrapper")
            }
            // The non-null assertion relies on getItemViewType returning this type only when
            // onMoreFooter is set; the row's height comes from its footerHeight.
            ITEM_TYPE_ON_MORE_FOOTER -> BaseViewHolder(onMoreFooter!!.apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    footerHeight
                )
            }).apply {
                this.setTag("wrapper")
            }
            else -> onCreateViewHolderImpl(parent, viewType)
        }
    }
}
