/*
 * Shows a paged list of travel topic types and opens a topic's page when one is tapped. request
 * asks for ten items per page, tracking the page in mPageNum, and its observer updates the
 * adapter, then posts a numbered message to mHandler. HandlerCallback maps each number to a view
 * state: 1 list, 2 error, 3 empty, 4 no network, 5 loading, 7 end of paging.
 */
package com.norlebex.greenway.travels

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config.ApiEndpoints
import app.ui.adapter2.TopicsAdapter
import app.util3.AppUtils
import app.util3.DrawableUtils
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.home.model.VerticalItemDecoration
import com.norlebex.greenway.network.model.TravelsTypeListResponse
import kotlinx.android.synthetic.main.activity_alltopics.*

class AllTopicsActivity : BaseActivity() {

    // Set in initView; it must exist before any response arrives, since the observer writes into
    // it.
    private lateinit var mAdapter: TopicsAdapter

    // Page being requested: request(true) resets it to 1, request(false) raises it before the
    // call, and a no-network, error or nothing-more result lowers it again, so after page 2 fails
    // the next load asks for page 2 again.
    private var mPageNum = 1
    // Created on the activity's thread, so the posted view changes run later on that thread's
    // looper.
    private val mHandler = Handler(HandlerCallback())

    companion object {
        fun start(context: Context) {
            Router.getDefault()
                .startRoute(context, RouteUri.createComponentUri(AllTopicsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alltopics)

        initView()

        // initView must come first: it creates mAdapter, which the response observer uses.
        request(true)
    }

    private fun request(isFirst: Boolean) {
        if (!isFirst) {
            mPageNum++
        } else {
            mPageNum = 1
        }
        val pageSize = 10
        // Observed with this activity as owner, so results arrive only while it is active. A null
        // response, or one of none of the checked types, changes nothing.
        ApiEndpoints.apiDefault.getTravelsTypeList(pageSize, mPageNum)
            .observe(this, object : Observer<ApiResponse<TravelsTypeListResponse>>{
                override fun onChanged(apiResponse: ApiResponse<TravelsTypeListResponse>?) {
                    // With no network this undoes the page step, and a first load shows the
                    // no-network state.
                    if (apiResponse is ApiNotNetworkResponse) {
                        mPageNum--
                        if (isFirst) mHandler.sendEmptyMessage(4)
                        return
                    }
                    if (apiResponse is ApiSuccessResponse) {
                        // First page: a non-empty list replaces the adapter data; a null or empty
                        // list shows the empty state through message 3; null data shows the error
                        // view at once, without the handler.
                        if (isFirst) {
                            val data = apiResponse.body.data
                            if (data != null) {
                                data.run {
                                    if (this.list != null && this.list!!.isNotEmpty()) {
                                        mAdapter.data.clear()
                                        mAdapter.data.addAll(this.list!!)
                                        mAdapter.notifyDataSetChanged()
                                        // The footer allows more loading only when pagination
                                        // exists and hasMore is true; a missing pagination counts
                                        // as no more.
                                        mAdapter.setFootViewAndMore(pagination?.hasMore() ?: false, false)
                                        mHandler.sendEmptyMessage(1)
                                        return
                                    }
                                }
                                mHandler.sendEmptyMessage(3)
                            } else {
                                loadingView.showError()
                            }
                        } else {
                            // Later page: a non-empty list goes to updateData; null data or an
                            // empty list sends 7, which undoes the page step and turns off further
                            // loading.
                            apiResponse.body.data?.run {
                                if (this.list != null && this.list!!.isNotEmpty()) {
                                    mAdapter.updateData(this.list!!)
                                    mAdapter.notifyDataSetChanged()
                                    mAdapter.setFootViewAndMore(pagination?.hasMore() ?: false, false)
                                    mHandler.sendEmptyMessage(1)
                                    return
                                }
                            }
                            mHandler.sendEmptyMessage(7)
                        }
                    } else if (apiResponse is ApiErrorResponse) {
                        // Any error undoes the page step and hides the whole list behind the error
                        // view, for first and later pages alike.
                        mPageNum--
                        mHandler.sendEmptyMessage(2)
                    }
                }
            })
    }

    private fun initView() {
        // Retry always starts again from page 1.
        loadingView.setRetryListener { request(true) }

        mAdapter = TopicsAdapter(recyclerView)
        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        mAdapter.addOnMoreListener {
            request(false)
        }
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, pos: Int) {
                val typeId = mAdapter.data[pos].typeId
                // Only items with a non-empty typeId open TopicsMoreActivity.
                if (!typeId.isNullOrEmpty()) {
                    TopicsMoreActivity.startWithFromId(
                        this@AllTopicsActivity,
                        mAdapter.data[pos].typeId ?: ""
                    )
                }
            }
        })
        // 20 dp in pixels, passed as the last two spacing values of the decoration.
        val space = DrawableUtils.dpToPxInt(20)
        recyclerView.addItemDecoration(
            VerticalItemDecoration(
                0,
                0,
                space,
                space
            )
        )
    }

    inner class HandlerCallback : Handler.Callback {

        override fun handleMessage(msg: Message?): Boolean {
            // Returning false when finishing or given null leaves the views untouched.
            if (isFinishing) return false
            if (msg == null) return false
            when (msg.what) {
                1 -> {
                    loadingView.dismiss()
                    recyclerView.visibility = View.VISIBLE
                }

                2 -> {
                    recyclerView.visibility = View.GONE
                    loadingView.showError()
                }

                3 -> {
                    recyclerView.visibility = View.GONE
                    loadingView.showEmpty(AppUtils.getString2(R.string.no_data), R.drawable.ic_loading_no_data)
                }

                4 -> {
                    recyclerView.visibility = View.GONE
                    loadingView.showNoNetwork()
                }

                5 -> {
                    loadingView.showLoading()
                    recyclerView.visibility = View.GONE
                }

                7 -> {
                    // Nothing more to load: undo the page step and stop paging
                    recyclerView.visibility = View.VISIBLE
                    mPageNum--
                    mAdapter.setFootViewAndMore(false, false)
                }

            }

            return true
        }

    }

}
