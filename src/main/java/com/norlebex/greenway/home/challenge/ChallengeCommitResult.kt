/*
 * Shows what the user submitted for one challenge task and, while fewer than two submissions
 * exist, offers to submit again. The task comes in through the companion fields, which must be set
 * before launch. onCreate loads the commit details once and writes the picture counts and text
 * into the state line. The resubmit button passes the same task id on to ChallengeCommit and
 * closes this screen.
 */
package com.norlebex.greenway.home.challenge

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.config.ApiEndpoints
import app.nav.launchActivity
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse

/**
 * What was submitted for a task of a challenge (its text and how many pictures of the ride and of
 * the data); while it was submitted fewer than twice it can be changed once more.
 */
class ChallengeCommitResult : BaseActivity() {

    /**
     * Read in onCreate, so callers set them before launch; being companion fields, they keep their
     * values after this screen closes.
     */
    companion object {
        var taskId: String? = null
        var taskName: String? = null
        var challengeType: String? = null

        fun launch(context: Context) = launchActivity(context, ChallengeCommitResult::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_list)
        findViewById<TextView>(R.id.challengeListTitle).text = taskName ?: getString(R.string.challenge_commit_title)
        val state = findViewById<TextView>(R.id.challengeListState)
        state.setText(R.string.challenge_loading)
        ApiEndpoints.getApiDefault().getCommitDetails(Companion.taskId).observe(this) {
            when (it) {
                is ApiSuccessResponse -> {
                    // A success without data leaves the loading text in place and shows no button.
                    val details = it.body.data ?: return@observe
                    state.text = getString(R.string.challenge_commit_done, details.cyclingImg.size, details.dataImg.size, details.desc ?: "")
                    // E.g. submitDataCount 0 or 1 makes the button visible; 2 or more leaves it as
                    // the layout has it.
                    if (details.submitDataCount < 2) {
                        findViewById<Button>(R.id.challengeListAction).apply {
                            setText(R.string.challenge_commit_again)
                            visibility = View.VISIBLE
                            setOnClickListener {
                                // The task id is put on ChallengeCommit's companion before that
                                // screen starts, and finish then closes this one so back does not
                                // come here.
                                ChallengeCommit.taskId = Companion.taskId
                                launchActivity(this@ChallengeCommitResult, ChallengeCommit::class.java)
                                finish()
                            }
                        }
                    }
                }
                is ApiNotNetworkResponse -> state.setText(R.string.challenge_no_network)
                is ApiErrorResponse -> state.text = it.errorMessage
            }
        }
    }
}
