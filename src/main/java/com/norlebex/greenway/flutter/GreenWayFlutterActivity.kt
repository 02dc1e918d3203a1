/*
 * Started through start with a page name, the activity wires its list before checking that name,
 * so any page other than "sport" just finishes. For "sport" it observes the workout records from
 * the API and turns each record into a title and detail pair for the ChallengeRowAdapter. The
 * state text above the list shows loading, empty, no network or the server's error message.
 */
package com.norlebex.greenway.flutter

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
import com.norlebex.greenway.home.challenge.ChallengeRowAdapter
import com.norlebex.greenway.network.model.SynoTraData
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse

/**
 * The pages the app showed in Flutter, named by [PAGE]; here in plain views. "sport" is the
 * user's workout records, newest first.
 */
class GreenWayFlutterActivity : BaseActivity() {

    companion object {
        const val PAGE = "PAGE"

        @JvmStatic
        fun start(context: Context, page: String) {
            val intent = Intent(context, GreenWayFlutterActivity::class.java).putExtra(PAGE, page)
            // A context that is not an Activity, such as an application context, has no task to
            // start into, so Android needs FLAG_ACTIVITY_NEW_TASK in that case.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The last list the server sent, readable from outside but written only by the response
     * observer.
     */
    var records: List<SynoTraData> = emptyList()
        private set
    val adapter = ChallengeRowAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_list)
        val state = findViewById<TextView>(R.id.challengeListState)
        val list = findViewById<RecyclerView>(R.id.challengeList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // A missing extra gives null, which is not "sport", so that case finishes too.
        if (intent.getStringExtra(PAGE) != "sport") {
            finish()
            return
        }
        findViewById<TextView>(R.id.challengeListTitle).setText(R.string.sport_records_title)
        state.setText(R.string.challenge_loading)
        ApiEndpoints.getApiDefault().sportRecords().observe(this) {
            when (it) {
                is ApiSuccessResponse -> {
                    // A null data list counts as empty, which shows the "none" text.
                    records = it.body.data ?: emptyList()
                    state.text = if (records.isEmpty()) getString(R.string.sport_records_none) else ""
                    // Each response replaces all rows at once; the observer runs again on each new
                    // value from the LiveData.
                    adapter.rows = records.map { r ->
                        getString(
                            when (r.type) {
                                // Type 1 is walking and 2 is running; every other type falls
                                // through to cycling.
                                1 -> R.string.sport_walk_title
                                2 -> R.string.sport_run_title
                                else -> R.string.sport_cycle_title
                            }
                        ) to getString(R.string.sport_record_line, String.format(java.util.Locale.ROOT, "%.2f", r.distance / 1000), r.speed ?: "--")
                    }
                }
                is ApiNotNetworkResponse -> state.setText(R.string.challenge_no_network)
                is ApiErrorResponse -> state.text = it.errorMessage
            }
        }
    }
}
