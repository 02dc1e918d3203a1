/*
 * Lists, for each challenge the user holds an order for, the check points reached so far. One
 * order request yields distinct (goodsId, title) pairs, and each pair starts its own record
 * request. Each record reply appends a row to rows and hands a copy to the shared adapter, so rows
 * appear in reply order rather than order order. A challenge whose record request fails gets no
 * row. The first pair also wires the ranking button.
 */
package com.norlebex.greenway.home.challenge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse

/**
 * The user's tasks: for each challenge the user has joined (an order of it), the check points
 * already reached.
 */
class ChallengeMineJob : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context opens nothing; a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context == null) return
            val intent = Intent(context, ChallengeMineJob::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    val adapter = ChallengeRowAdapter()
    /**
     * Grows only by appends in loadReached; the adapter never sees this list itself, only copies
     * of it.
     */
    private val rows = mutableListOf<Pair<String, String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_list)
        findViewById<TextView>(R.id.challengeListTitle).setText(R.string.challenge_mine_job_title)
        val list = findViewById<RecyclerView>(R.id.challengeList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val state = findViewById<TextView>(R.id.challengeListState)
        // Stays until the order reply replaces it: empty text when there are challenges, otherwise
        // a message.
        state.setText(R.string.challenge_loading)
        ApiEndpoints.getApiDefault().mineOrderDetails().observe(this) { answer ->
            when (answer) {
                is ApiSuccessResponse -> {
                    // Orders without goodsId are dropped and a missing title falls back to the id.
                    // Only equal pairs merge: (A,"Run"), (A,"Run"), (B,null) gives [(A,"Run"),
                    // (B,"B")].
                    val joined = answer.body.data.orEmpty().mapNotNull { it.goodsId?.let { id -> id to (it.title ?: id) } }.distinct()
                    state.text = if (joined.isEmpty()) getString(R.string.challenge_mine_job_none) else ""
                    // The requests run side by side and each is observed with this activity's
                    // lifecycle.
                    joined.forEach { (activityId, title) -> loadReached(activityId, title) }
                    // The ranking of the (first) challenge joined.
                    joined.firstOrNull()?.let { (activityId, _) ->
                        findViewById<android.widget.Button>(R.id.challengeListAction).apply {
                            setText(R.string.challenge_rank_title)
                            visibility = android.view.View.VISIBLE
                            setOnClickListener {
                                // The ids are set before launch.
                                ChallengeRanding.setChallengeIds("", activityId)
                                ChallengeRanding.launch(this@ChallengeMineJob)
                            }
                        }
                    }
                }
                is ApiNotNetworkResponse -> state.setText(R.string.challenge_no_network)
                is ApiErrorResponse -> state.text = answer.errorMessage
            }
        }
    }

    private fun loadReached(activityId: String, title: String) {
        ApiEndpoints.getApiDefault().getRecordList(activityId).observe(this) { answer ->
            if (answer is ApiSuccessResponse) {
                // Null data or a null list counts as no points reached.
                val reached = answer.body.data?.list.orEmpty()
                // Point names are joined with "、", and a null name leaves an empty gap: ["Gate",
                // null, "Lake"] gives "Gate、、Lake".
                rows.add(title to if (reached.isEmpty()) getString(R.string.challenge_mine_job_no_point)
                    else reached.joinToString("、") { it.name ?: "" })
                // A fresh copy is passed because the setter redraws the whole list, and later
                // appends must not change the list already shown.
                adapter.rows = rows.toList()
            }
        }
    }
}
