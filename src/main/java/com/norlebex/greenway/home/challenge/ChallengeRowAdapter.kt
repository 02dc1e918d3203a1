/*
 * Binds (title, sub-line) pairs to item_challenge_row views. Callers replace the whole list
 * through rows, which redraws every row. A tap reports the row's position to onClick, which does
 * nothing by default.
 */
package com.norlebex.greenway.home.challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R

/** Rows of a title and a line under it, for the challenge lists; a tap hands over the row's position. */
class ChallengeRowAdapter(private val onClick: (Int) -> Unit = {}) :
    RecyclerView.Adapter<ChallengeRowAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.challengeRowTitle)
        val sub: TextView = view.findViewById(R.id.challengeRowSub)
    }

    // Assign a new list to refresh. The setter is the only path that notifies the RecyclerView.
    var rows: List<Pair<String, String>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_challenge_row, parent, false))

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = rows[position].first
        holder.sub.text = rows[position].second
        // The position is read at tap time, so it follows moves since binding; RecyclerView
        // reports NO_POSITION (-1) for a removed row.
        holder.itemView.setOnClickListener { onClick(holder.adapterPosition) }
    }
}
