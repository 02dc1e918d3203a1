package com.tencent.wltsdk.base.widget.recyclerviewtool

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder of the SDK's adapters: finds the row's views by id once and keeps them, and carries
 * a tag ("wrapper" marks the header and footer rows of HeadFootAdapter).
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {}

    private val views = SparseArray<View>()

    private var holderTag: Any? = null

    /**
     * The view with this id inside the row; found once, then taken from the cache.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(@IdRes id: Int): T {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            if (view != null) {
                views.put(id, view)
            }
        }
        return view as T
    }

    /**
     * Whether the row holds a view with this id.
     */
    fun contain(@IdRes id: Int): Boolean {
        return views.get(id) != null || itemView.findViewById<View>(id) != null
    }

    fun setTag(tag: Any?) {
        holderTag = tag
    }

    fun getTag(): Any? = holderTag
}
