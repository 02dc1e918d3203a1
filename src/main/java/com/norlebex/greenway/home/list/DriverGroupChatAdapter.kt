/*
 * Keeps its own copy of the group list and binds each group's name into a row. Taps go to one
 * optional listener. setData only swaps the contents, so the caller has to notify the RecyclerView
 * afterwards before the rows change.
 */
package com.norlebex.greenway.home.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.GroupChatData

/** The rows of the riders' group chats: one name a group; a tap reports the group's id and row. */
class DriverGroupChatAdapter : RecyclerView.Adapter<DriverGroupChatAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(id: String?, position: Int)
    }

    private val groups = ArrayList<GroupChatData>()
    private var listener: OnItemClickListener? = null

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * reach the rows.
     */
    fun setData(list: List<GroupChatData>) {
        groups.clear()
        groups.addAll(list)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.item_group_chat_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_driver_group_chat, parent, false))

    override fun getItemCount(): Int = groups.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = groups[position]
        holder.name.text = group.groupName
        // The group is captured when the row is bound, but the listener is read at tap time. A
        // listener set after binding still gets the tap. adapterPosition is the row's position at
        // tap time, which can differ from the bound position.
        holder.itemView.setOnClickListener { listener?.onItemClick(group.id, holder.adapterPosition) }
    }
}
