/*
 * request() shows the loading view and fetches the activity's data for activityId. On success,
 * show() fills in the title, the points and three adapters, and keeps the rule text for the rule
 * screen. Tasks and prizes use the same adapter class, each bound with its own view type. openTask
 * records a request code when it dispatches a link, and onRestart reloads only while such a code
 * is set, so returning from the rule, record or goods screens does not fetch again.
 */
package com.norlebex.greenway.home.score

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import app.score.GoodsAdapter
import app.score.ScoreCodes
import app.score.ScoreTaskAdapter
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.cytara.model.bean.MyResponseBean
import com.norlebex.greenway.member.MerchandiseActivity
import com.norlebex.greenway.network.model.ActivityScoreResponse
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.TitleBar
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse

/**
 * 活动积分: one points activity (id) — the member's points in it, the tasks that earn points (a
 * task opens its own page, and the list reloads on return), the prizes, the goods to exchange,
 * the rules and the exchange records.
 */
class ScoreActivity : BaseActivity() {

    /**
     * Read from the intent on each access, giving 0 when the extra is missing.
     */
    private val activityId: Long
        get() = intent.getLongExtra(EXTRA_ID, 0L)

    /**
     * The tasks and prizes lists use this same adapter class and are told apart only by the view
     * type passed in show().
     */
    private val taskAdapter = ScoreTaskAdapter()
    private val prizeAdapter = ScoreTaskAdapter()
    private val goodsAdapter = GoodsAdapter()
    /**
     * Set by show(). Until the first answer arrives, the rule screen receives an empty string.
     */
    private var rule: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score)
        findViewById<RecyclerView>(R.id.taskRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@ScoreActivity)
            adapter = taskAdapter
        }
        findViewById<RecyclerView>(R.id.prizeRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@ScoreActivity)
            adapter = prizeAdapter
        }
        findViewById<RecyclerView>(R.id.goodsRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@ScoreActivity, RecyclerView.HORIZONTAL, false)
            adapter = goodsAdapter
        }
        // The request code is only compared with 0 in onRestart. Any code other than 0 triggers a
        // reload when the user returns.
        taskAdapter.setOnTaskClickListener { openTask(it.url, ScoreCodes.TASK_REQUEST_CODE) }
        prizeAdapter.setOnTaskClickListener { openTask(it.url, ScoreCodes.PRIZE_REQUEST_CODE) }
        goodsAdapter.setOnGoodsClickListener { id ->
            startActivity(Intent(this, MerchandiseActivity::class.java).putExtra("PRODUCT_ID", id.toString()))
        }
        findViewById<TextView>(R.id.rule).setOnClickListener {
            ActivityRule.Companion.launch(this, rule ?: "")
        }
        findViewById<TextView>(R.id.record).setOnClickListener {
            ScoreMallActivity.Companion().start(this, activityId.toString())
        }
        // A retry fetches the whole page again.
        findViewById<LoadingView>(R.id.loadingView).setRetryListener { request() }
        request()
    }

    private fun openTask(url: String?, requestCode: Int) {
        // A task without a link opens nothing and sets no code, so the page is not reloaded.
        if (url.isNullOrEmpty()) return
        UrlSchemeDispatcher.dispatchUrlScheme(this, url)
        // Set after dispatching, so the next onRestart reloads once.
        lastRequestCode = requestCode
    }

    private var lastRequestCode = 0

    override fun onRestart() {
        super.onRestart()
        // Coming back from a task or prize page: its state may have changed.
        if (lastRequestCode != 0) {
            // Cleared before reloading, so a later return from an unrelated screen does not fetch
            // again.
            lastRequestCode = 0
            request()
        }
    }

    private fun request() {
        findViewById<LoadingView>(R.id.loadingView).showLoading()
        // The observer is bound to this activity's lifecycle.
        ApiEndpoints.apiDefault.getActivityScore(activityId)
            .observe(this, Observer<ApiResponse<MyResponseBean<ActivityScoreResponse>>> { response ->
                val data = (response as? ApiSuccessResponse<MyResponseBean<ActivityScoreResponse>>)?.body?.data
                if (data == null) {
                    findViewById<LoadingView>(R.id.loadingView).showError()
                } else {
                    findViewById<LoadingView>(R.id.loadingView).dismiss()
                    show(data)
                }
            })
    }

    private fun show(data: ActivityScoreResponse) {
        rule = data.rule
        // A null name leaves the title bar text unchanged.
        data.name?.let { findViewById<TitleBar>(R.id.titleBar).setCenterTxt(it) }
        findViewById<TextView>(R.id.points).text = data.points.toString()
        // Each adapter gets its new data and is then told to redraw all its rows.
        taskAdapter.setData(taskAdapter.taskViewType, data.tasks)
        taskAdapter.notifyDataSetChanged()
        prizeAdapter.setData(prizeAdapter.prizeViewType, data.prizes)
        prizeAdapter.notifyDataSetChanged()
        // Goods have no view type and only need the list.
        goodsAdapter.setGoods(data.goods)
        goodsAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val EXTRA_ID = "ACTIVITY_ID"

        @JvmStatic
        fun start(context: Context, id: Long?) {
            context.startActivity(Intent(context, ScoreActivity::class.java).putExtra(EXTRA_ID, id))
        }
    }
}
