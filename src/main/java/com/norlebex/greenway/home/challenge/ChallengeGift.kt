/*
 * Lists the prizes on offer, opens the address form and lets the user apply for the challenge's
 * badge. challengeId must be set in the companion before launch: if it is empty the apply button
 * stays disabled. A successful application sets isHonorVisible and posts a sticky EventHonor, so
 * subscribers that register later still receive it. A failed application re-enables the button so
 * the user can try again.
 */
package com.norlebex.greenway.home.challenge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import app.event.EventHonor
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import org.greenrobot.eventbus.EventBus

/**
 * A challenge's gifts: the prizes on offer and the badge, which the server gives once every
 * check point of the challenge ([challengeId]) is reached. A badge got shows on "mine" (sticky
 * [EventHonor], [isHonorVisible]). The prizes go to the address given on [ChallengeCommitAddress].
 */
class ChallengeGift : BaseActivity() {

    companion object {
        /**
         * Set by callers before launch; read when the apply button is set up and when the
         * application is sent.
         */
        @JvmStatic
        var challengeId: String = ""

        /** Whether the user has got the badge (the "mine" page shows it). */
        @JvmStatic
        var isHonorVisible: Boolean = false

        @JvmStatic
        fun launch(context: Context?) {
            if (context == null) return
            val intent = Intent(context, ChallengeGift::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; from an Activity the new screen stays in that task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    val adapter = ChallengeRowAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_list)
        findViewById<TextView>(R.id.challengeListTitle).setText(R.string.challenge_gift_title)
        val list = findViewById<RecyclerView>(R.id.challengeList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val state = findViewById<TextView>(R.id.challengeListState)
        // Each prize row shows its name over its date; a null list gives no rows and the state
        // line is left as it was.
        ApiEndpoints.getApiDefault().getPrizeList(1, 20).observe(this) {
            when (it) {
                is ApiSuccessResponse -> adapter.rows = it.body.data?.list.orEmpty().map { prize -> (prize.name ?: "") to (prize.datetime ?: "") }
                is ApiNotNetworkResponse -> state.setText(R.string.challenge_no_network)
                is ApiErrorResponse -> state.text = it.errorMessage
            }
        }
        // The prizes are sent to the address the user gives.
        findViewById<Button>(R.id.challengeListAction2).apply {
            setText(R.string.challenge_gift_address)
            visibility = android.view.View.VISIBLE
            setOnClickListener { startActivity(Intent(this@ChallengeGift, ChallengeCommitAddress::class.java)) }
        }
        val apply = findViewById<Button>(R.id.challengeListAction)
        apply.setText(R.string.challenge_gift_apply)
        apply.visibility = android.view.View.VISIBLE
        // Read once here: the button is enabled only if challengeId was set before onCreate.
        apply.isEnabled = challengeId.isNotEmpty()
        apply.setOnClickListener {
            // Disabled while the request runs, so a second tap cannot send a second application;
            // it stays disabled after success.
            apply.isEnabled = false
            ApiEndpoints.getApiDefault().applyBadge(challengeId).observe(this) { answer ->
                when (answer) {
                    is ApiSuccessResponse -> {
                        isHonorVisible = true
                        // Uses the id from the answer, or the challenge id when the answer carries
                        // none.
                        EventBus.getDefault().postSticky(EventHonor(answer.body.data?.id ?: challengeId, true))
                        state.setText(R.string.get_success_ok)
                    }
                    is ApiNotNetworkResponse -> {
                        state.setText(R.string.challenge_no_network)
                        apply.isEnabled = true
                    }
                    is ApiErrorResponse -> {
                        state.text = answer.errorMessage
                        apply.isEnabled = true
                    }
                }
            }
        }
    }
}
