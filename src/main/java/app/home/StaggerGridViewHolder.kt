/*
 * Wraps an item view and caches child lookups by id in a SparseArray, so repeated findViewById
 * calls during binding search the view tree at most once per found id.
 */
package app.home

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StaggerGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // 已查找过的View缓存
    private val cachedViews = SparseArray<View?>(4)

    companion object {
        const val TYPE_NORMAL = "normal"
        const val TYPE_WRAPPER = "wrapper"

        /** A holder for an already made item view. */
        @JvmStatic
        fun create(view: View): StaggerGridViewHolder = StaggerGridViewHolder(view)
    }

    /**
     * Checks the cache first, then falls back to a tree search whose result is not cached.
     */
    fun contain(id: Int): Boolean {
        return (cachedViews[id] != null) || itemView.findViewById<View?>(id) != null
    }

    fun <T : View> findViewById(id: Int): T {
        var cache = cachedViews[id]
        if (cache != null) {
            return cache as T
        } else {
            cache = itemView.findViewById<View>(id)
            if(cache != null){
                cachedViews.put(id, cache)
            }
            return cache as T
        }
    }

}
