/*
 * Lists the cycling challenges and lets the user join an open one. onCreate wires the two buttons
 * to the user's orders and tasks, then loads the challenge list once. The loaded challenges and
 * the adapter's rows are in the same order, so a row's position picks the challenge to join. join
 * checks that the challenge is open and that the user is logged in before placing the order, and
 * writes every refusal or failure into the state line.
 */
package com.norlebex.greenway.home.challenge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.network.model.ChallengeSummary
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse

/**
 * The cycling challenge area: the challenges with their free places, fee and end; tapping an
 * open one joins it (an unpaid order, then the user's orders). "My orders" and "my tasks" lead
 * to the user's own pages.
 */
class ChallengeHomeActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            if (context == null) return
            val intent = Intent(context, ChallengeHomeActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    var challenges: List<ChallengeSummary> = emptyList()
        private set
    /**
     * The tapped row's position indexes challenges directly; this holds because the rows are
     * always built from challenges in the same order.
     */
    val adapter = ChallengeRowAdapter { join(challenges[it]) }
    private lateinit var state: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_list)
        findViewById<TextView>(R.id.challengeListTitle).setText(R.string.challenge_home_title)
        state = findViewById(R.id.challengeListState)
        val list = findViewById<RecyclerView>(R.id.challengeList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<Button>(R.id.challengeListAction).apply {
            setText(R.string.challenge_mine_order_title)
            visibility = View.VISIBLE
            setOnClickListener { ChallengeMineOrder.start(this@ChallengeHomeActivity) }
        }
        findViewById<Button>(R.id.challengeListAction2).apply {
            setText(R.string.challenge_mine_job_title)
            visibility = View.VISIBLE
            setOnClickListener { ChallengeMineJob.start(this@ChallengeHomeActivity) }
        }
        state.setText(R.string.challenge_loading)
        ApiEndpoints.getApiDefault().challengeList().observe(this) {
            when (it) {
                is ApiSuccessResponse -> {
                    // Null data counts as no challenges and shows the no-data text.
                    challenges = it.body.data ?: emptyList()
                    state.text = if (challenges.isEmpty()) getString(R.string.no_data) else ""
                    // A challenge without a name shows its id. Open ones show free places, price
                    // divided by 100.0 and end time, e.g. price 1500 is passed to the string as
                    // 15.0; closed ones show only the closed text.
                    adapter.rows = challenges.map { c ->
                        (c.name ?: c.id) to if (c.open) getString(R.string.challenge_home_line, c.remainNum, c.price / 100.0, c.endTime ?: "")
                        else getString(R.string.challenge_home_closed)
                    }
                }
                is ApiNotNetworkResponse -> state.setText(R.string.challenge_no_network)
                is ApiErrorResponse -> state.text = it.errorMessage
            }
        }
    }

    /** Joins an open challenge: the order is placed unpaid and the user's orders are shown. */
    fun join(challenge: ChallengeSummary) {
        // Tapping a closed row only repeats the closed text on the state line.
        if (!challenge.open) {
            state.setText(R.string.challenge_home_closed)
            return
        }
        // When not logged in, no request is sent.
        if (!LoginManager.getInstance().isLogin()) {
            state.setText(R.string.challenge_login_first)
            return
        }
        // On success the user's order page opens on top of this screen, which stays open.
        ApiEndpoints.getApiDefault().challengeOrder(challenge.id).observe(this) {
            when (it) {
                is ApiSuccessResponse -> ChallengeMineOrder.start(this)
                is ApiNotNetworkResponse -> state.setText(R.string.challenge_no_network)
                is ApiErrorResponse -> state.text = it.errorMessage
            }
        }
    }
}
