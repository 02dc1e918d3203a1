package com.norlebex.greenway.travels

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import app.ui.adapter2.TopicCardAdapter
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.network.model.TravelsTypeListResponse
import com.norlebex.greenway.widget.LoadingView
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener

/**
 * 游记首页 (greenway://travels_home): the hot topics as cards, and the ways on to all topics, the
 * user's own notes and a new note. A topic card opens its notes. The own notes and writing need a
 * login; without one the login screen comes first and the step goes on when it returns logged in.
 */
class TravelsActivity : BaseActivity() {

    private lateinit var topicAdapter: TopicCardAdapter
    private var pendingAfterLogin = 0

    companion object {
        private const val REQUEST_MY_TRAVELS = 0x7101
        private const val REQUEST_WRITE = 0x7102
        const val TOPIC_PAGE_SIZE = 10

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TravelsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travels)
        val recyclerView = findViewById<RecyclerView>(R.id.travels_topics_rv)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        topicAdapter = TopicCardAdapter(recyclerView)
        recyclerView.adapter = topicAdapter
        topicAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                val typeId = topicAdapter.items.getOrNull(position)?.typeId
                if (!typeId.isNullOrEmpty()) {
                    TopicsMoreActivity.startWithFromId(this@TravelsActivity, typeId)
                }
            }
        })
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.travels_all_topics).setOnClickListener { AllTopicsActivity.start(this) }
        findViewById<TextView>(R.id.travels_mine).setOnClickListener { loggedIn(REQUEST_MY_TRAVELS) }
        findViewById<TextView>(R.id.travels_write).setOnClickListener { loggedIn(REQUEST_WRITE) }
        findViewById<LoadingView>(R.id.loadingView).setOnRetryListener { requestTopics() }
        requestTopics()
    }

    private fun loggedIn(request: Int) {
        if (LoginManager.getInstance().isLogin) {
            go(request)
        } else {
            pendingAfterLogin = request
            LoginHomeActivity.startIntent(this, request)
        }
    }

    private fun go(request: Int) {
        when (request) {
            REQUEST_MY_TRAVELS -> MyTravelsActivity.launch(this)
            REQUEST_WRITE -> CreatTravelsActivity.launchRoute(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pendingAfterLogin && LoginManager.getInstance().isLogin) {
            go(requestCode)
        }
        pendingAfterLogin = 0
    }

    /**
     * The first page of topics. No network, an error or no topics leave the cards hidden with the
     * matching state shown.
     */
    private fun requestTopics() {
        val loadingView = findViewById<LoadingView>(R.id.loadingView)
        val recyclerView = findViewById<RecyclerView>(R.id.travels_topics_rv)
        loadingView.showLoading()
        ApiEndpoints.apiDefault.getTravelsTypeList(TOPIC_PAGE_SIZE, 1)
            .observe(this, Observer<ApiResponse<TravelsTypeListResponse>> { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        val list = response.body.data?.list
                        if (list.isNullOrEmpty()) {
                            recyclerView.visibility = View.GONE
                            loadingView.showEmpty(getString(R.string.no_data), R.drawable.ic_loading_no_data)
                        } else {
                            topicAdapter.updateItems(list)
                            recyclerView.visibility = View.VISIBLE
                            loadingView.dismiss()
                        }
                    }
                    is ApiNotNetworkResponse -> {
                        recyclerView.visibility = View.GONE
                        loadingView.showNoNetwork()
                    }
                    is ApiErrorResponse -> {
                        recyclerView.visibility = View.GONE
                        loadingView.showError()
                    }
                }
            })
    }
}
