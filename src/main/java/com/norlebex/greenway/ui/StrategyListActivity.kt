/*
 * Shows a paged list of strategies and opens an item's web page when it is tapped. The view model
 * holds the launch parameters and the paging state. request() is called at three points: the first
 * load at the end of onCreate, a retry from the LoadingView, and the adapter's load-more callback.
 * Every result arrives through one observer. A first-page failure fills the whole screen through
 * LoadingView. A failure on a later page only resets the adapter footer. On success the new page
 * is appended and the page counter moves forward.
 */
package com.norlebex.greenway.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.search.StrategyAdapter
import app.search.StrategyListViewModel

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
import com.norlebex.greenway.network.model.StrategyListResponse
import com.norlebex.greenway.webview.WebViewActivity
import com.norlebex.greenway.widget.LoadingView

class StrategyListActivity : BaseActivity() {
    private val viewModel by lazy {  ViewModelProvider(this).get(StrategyListViewModel::class.java) }

    private lateinit var strategyAdapter: StrategyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_strategy_list)

        //搜索按钮
        findViewById<TextView>(R.id.search_view).setOnClickListener {
            SearchGuideActivity.launchWithType(this, 6,false, viewModel.scenicId)
        }

        // This runs before the request() at the end of onCreate, so whatever the view model takes
        // from the launching intent is ready before the first page is fetched.
        viewModel.initIntent(intent)

        findViewById<LoadingView>(R.id.loadingView)
            .setOnRetryListener { viewModel.request() }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        strategyAdapter = StrategyAdapter(recyclerView)
        strategyAdapter.addOnMoreListener { viewModel.request() }
        strategyAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(baseViewHolder: BaseViewHolder, pos: Int) {
                // pos indexes the adapter's accumulated strategies list. A null h5URL is passed on
                // as an empty string.
                WebViewActivity.startIntent(
                    this@StrategyListActivity,
                    strategyAdapter.strategies[pos].h5URL.orEmpty()
                )
            }
        })

        recyclerView.adapter = strategyAdapter

        //给RecyclerView添加item间隔
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 20dp is converted for each item using the current density. At density 3.0 this
                // gives a 60px bottom gap. Only the bottom is set, so the last item is also
                // followed by a gap.
                val spacePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, recyclerView.resources.displayMetrics).toInt()
                outRect.set(0, 0, 0, spacePx)
            }
        })

        // A null value means a request is in flight, so the spinner is shown.
        viewModel.dataLiveData.observe(this, Observer<ApiResponse<StrategyListResponse>> { response ->

            if (response == null) { // 返回为空
                // 执行转圈圈
                findViewById<LoadingView>(R.id.loadingView).showLoading()
            } else if (response is ApiNotNetworkResponse) { // 无网络
                // A later page that fails leaves the loaded items in place and sets the footer
                // with true, so load-more can call request() again.
                if (viewModel.isFirstPageRequest) {
                    findViewById<LoadingView>(R.id.loadingView).showNoNetwork()
                } else {
                    strategyAdapter.setFootViewAndMore(true, false)
                }
            } else if (response is ApiSuccessResponse) {
                val body = response.body

                val bodyData = body.data
                if (bodyData == null) { // 返回数据不正常
                    findViewById<LoadingView>(R.id.loadingView).showError()
                } else {
                    val list = bodyData.list

                    // Only a non-null empty list on the first page counts as empty. A null list,
                    // or an empty later page, goes to the success path: nothing is added, but the
                    // page still advances.
                    if (list != null && list.isEmpty() && viewModel.isFirstPageRequest) { // 空数据
                        findViewById<LoadingView>(R.id.loadingView).showEmpty(getString(R.string.no_data))
                    } else {
                        // 将返回的分页数据添加到adapter
                        bodyData.list?.let {
                            // Items are appended and never cleared. addCurPage is called only in
                            // this branch, so any failed page is requested again with the same
                            // page number.
                            strategyAdapter.strategies.addAll(it)
                        }
                        strategyAdapter.notifyDataSetChanged()

                        // 设置是否还有下一页数据
                        val hasMore = !(bodyData.pagination == null || bodyData.pagination.isAll)
                        strategyAdapter.setFootViewAndMore(hasMore, false)

                        // 页码+1
                        viewModel.addCurPage()

                        // 隐藏 LoadingView
                        findViewById<LoadingView>(R.id.loadingView).dismiss()
                    }
                }

            } else if (response is ApiErrorResponse) { // 服务器错误
                // A server error is handled the same way as a missing network: a full-screen error
                // only on the first page.
                if (viewModel.isFirstPageRequest) {
                    findViewById<LoadingView>(R.id.loadingView).showError()
                } else {
                    strategyAdapter.setFootViewAndMore(true, false)
                }
            }
        })

        // This is the first request. It comes after the observer is registered, so the loading
        // state and the first result reach the handler above.
        viewModel.request()
    }

    companion object {
        const val PARAM_ID: String = "id"
        const val PARAM_TYPE: String = "type"

        /**
         * Builds a component URI for this activity and starts it through Router. id and type are
         * passed as string extras under PARAM_ID and PARAM_TYPE.
         */
        fun startIntent(context: Context, id: String, type: String) {
            val uri = RouteUri.createComponentUri(StrategyListActivity::class.java)
            Router.default.startRoute(context, uri, {
                putString(PARAM_ID, id)
                putString(PARAM_TYPE, type)
            })
        }
    }
}
