package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows several adapters one after another in one RecyclerView (RecyclerView 1.2's ConcatAdapter;
 * the build has RecyclerView 1.1). Each part keeps its own view types; any change in a part
 * redraws the whole list.
 */
@Suppress("UNCHECKED_CAST")
class ConcatAdapter(vararg adapters: RecyclerView.Adapter<out RecyclerView.ViewHolder>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val parts = adapters.map { it as RecyclerView.Adapter<RecyclerView.ViewHolder> }

    /** Global view type -> (part, the part's own view type). */
    private val types = ArrayList<Pair<Int, Int>>()

    init {
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        }
        parts.forEach { it.registerAdapterDataObserver(observer) }
    }

    /** The part that holds a global position, and the position inside that part. */
    private fun locate(position: Int): Pair<Int, Int> {
        var local = position
        parts.forEachIndexed { index, part ->
            if (local < part.itemCount) return index to local
            local -= part.itemCount
        }
        throw IndexOutOfBoundsException("position $position of $itemCount")
    }

    override fun getItemCount(): Int = parts.sumOf { it.itemCount }

    override fun getItemViewType(position: Int): Int {
        val (part, local) = locate(position)
        val key = part to parts[part].getItemViewType(local)
        val known = types.indexOf(key)
        if (known >= 0) return known
        types.add(key)
        return types.size - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val (part, type) = types[viewType]
        return parts[part].onCreateViewHolder(parent, type)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (part, local) = locate(position)
        parts[part].onBindViewHolder(holder, local)
    }
}
