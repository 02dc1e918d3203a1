package com.norlebex.greenway.widget.recyclerviewtool

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter

/**
 * A list that loads more as it is scrolled to its end (the footer of [OnMoreAdapter]): it holds the rows' items,
 * inflates each row from [getItemLayoutId] and lets subclasses fill it in [bindData].
 */
abstract class BaseMoreAdapter<T>(recyclerView: RecyclerView) : OnMoreAdapter(recyclerView) {

    val items: MutableList<T> = ArrayList()

    /** Replaces the rows (null empties the list). */
    open fun setItems(list: List<T>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    /** Appends a loaded page. */
    open fun addItems(list: List<T>?) {
        if (list != null) {
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): T? = items.getOrNull(position)

    /** No loading of more rows: the footer is hidden for good. */
    fun disableFooterMore() {
        setOnMoreFooterVisible(false)
        setFootViewAndMore(false, false)
    }

    override fun getItemCountImpl(): Int = items.size

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(getItemLayoutId(viewType), parent, false))

    override fun onBindViewHolderImpl(holder: BaseViewHolder, position: Int) {
        bindData(holder, position, getItem(position))
    }

    abstract fun getItemLayoutId(viewType: Int): Int

    abstract fun bindData(holder: BaseViewHolder, position: Int, item: T?)
}
