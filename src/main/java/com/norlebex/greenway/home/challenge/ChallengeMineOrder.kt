/*
 * Shows the user's challenge orders as rows of a name and a line with the amount paid and the
 * order's state. A single order request fills orders and turns each order into a row. statusText
 * maps the server status and the active flag to a string. Only this activity writes orders; other
 * code can read it.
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
import com.norlebex.greenway.network.model.getMineOrderDetails
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse

/** The user's challenge orders: each challenge, what was paid and where the order stands. */
class ChallengeMineOrder : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context opens nothing; a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context == null) return
            val intent = Intent(context, ChallengeMineOrder::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The order's state as the list shows it. */
        @JvmStatic
        fun statusText(context: Context, order: getMineOrderDetails): String = context.getString(
            when (order.status) {
                "PAID" -> if (order.active) R.string.challenge_order_paid else R.string.challenge_order_ended
                "REFUNDING" -> R.string.challenge_order_refunding
                "REFUNDED" -> R.string.challenge_order_refunded
                "CLOSED" -> R.string.challenge_order_closed
                else -> R.string.challenge_order_unpaid
            }
        )
    }

    val adapter = ChallengeRowAdapter()
    /**
     * Empty until the first successful reply, then replaced as a whole.
     */
    var orders: List<getMineOrderDetails> = emptyList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_list)
        findViewById<TextView>(R.id.challengeListTitle).setText(R.string.challenge_mine_order_title)
        val list = findViewById<RecyclerView>(R.id.challengeList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val state = findViewById<TextView>(R.id.challengeListState)
        state.setText(R.string.challenge_loading)
        ApiEndpoints.getApiDefault().mineOrderDetails().observe(this) {
            when (it) {
                is ApiSuccessResponse -> {
                    // Null data is treated as no orders.
                    orders = it.body.data ?: emptyList()
                    // Empty text clears the loading message once there are rows.
                    state.text = if (orders.isEmpty()) getString(R.string.challenge_mine_order_none) else ""
                    // The name falls back from title to goodsId to id. The amount is divided by
                    // 100 before formatting, so 1990 appears as 19.9.
                    adapter.rows = orders.map { order ->
                        (order.title ?: order.goodsId ?: order.id) to
                            getString(R.string.challenge_order_line, order.amount / 100.0, statusText(this, order))
                    }
                }
                is ApiNotNetworkResponse -> state.setText(R.string.challenge_no_network)
                is ApiErrorResponse -> state.text = it.errorMessage
            }
        }
    }
}
