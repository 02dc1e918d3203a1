package com.norlebex.greenway.home.challenge.Adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.home.challenge.ChallengeRowAdapter
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.network.model.RankingData

/**
 * The ranking rows of a challenge: "No. n  name" and the check points reached; the user's own row
 * is bold, and its position is [selectedPosition] ("see my place" scrolls there).
 */
class ChallengeRankingAdapter(private val context: Context) : RecyclerView.Adapter<ChallengeRowAdapter.Holder>() {

    companion object {
        /** Whether the user is in the ranking shown last. */
        @JvmStatic
        var isSelfRanked = false
    }

    var rows: List<RankingData> = emptyList()
        private set
    var activityId = ""
        private set
    var selectedPosition = 0
        private set

    fun setData(data: List<RankingData>?, activityId: String) {
        rows = data ?: emptyList()
        this.activityId = activityId
        val uid = LoginManager.getInstance().user?.uid
        val mine = if (uid == null) -1 else rows.indexOfFirst { it.uid == uid }
        isSelfRanked = mine >= 0
        selectedPosition = if (mine >= 0) mine else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChallengeRowAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_challenge_row, parent, false))

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: ChallengeRowAdapter.Holder, position: Int) {
        val row = rows[position]
        holder.title.text = context.getString(R.string.challenge_rank_line, row.rank, row.nickName ?: "")
        holder.sub.text = context.getString(R.string.challenge_rank_count, row.count, row.finishTime ?: "")
        holder.title.typeface = if (isSelfRanked && position == selectedPosition) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
