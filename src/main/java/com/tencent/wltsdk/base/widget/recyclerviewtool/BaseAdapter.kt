package com.tencent.wltsdk.base.widget.recyclerviewtool

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter whose subclasses create and bind rows in onCreateViewHolderImpl and onBindViewHolderImpl;
 * every bound row reports its clicks to the item click listener.
 */
abstract class BaseAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Receives the clicks on rows; null means rows are not clickable through the adapter.
     */
    var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    abstract fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BaseViewHolder

    abstract fun onBindViewHolderImpl(holder: BaseViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return onCreateViewHolderImpl(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Set on every bind, so a recycled row reports its new position; set before the row's own
        // binding, so a row that handles its own taps keeps its listener.
        holder.itemView.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                itemClickListener?.click(holder, current)
            }
        }
        onBindViewHolderImpl(holder, position)
    }
}
