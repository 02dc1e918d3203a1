/*
 * Shows the scenic spots under one id, fetched from the network into a RecyclerView whose adapter
 * belongs to the view model. Callers launch the screen with an id and name as extras. onCreate
 * wires the adapter, the item click handler, the spacing and the retry button. It then loads the
 * extras into the view model, titles the bar and makes the first request. Each response moves the
 * loading view to content, empty, error or no-network, and tapping a row opens that spot's page in
 * a web view.
 */
package com.norlebex.greenway.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.ScenicSpotItem
import com.norlebex.greenway.webview.WebViewActivity
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.TitleBar

import app.config.ApiEndpoints
import app.search.ScenicSpotAdapter2
import app.search.ScenicSpotListViewModel

import androidx.lifecycle.ViewModelProvider

class ScenicSpotListActivity : BaseActivity() {
    companion object {
        const val PARAM_ID = "id"
        const val PARAM_NAME = "name"

        /**
         * Both values are put under the companion keys, and these are what readIntent can pick up
         * on the started screen.
         */
        fun startIntent(context: Context, id: String, name: String) {
            Router.default.startRoute(
                context,
                RouteUri.createComponentUri(ScenicSpotListActivity::class.java),
                {
                    putString(PARAM_ID, id)
                    putString(PARAM_NAME, name)
                }
            )
        }

    }

    /**
     * Resolved on first access, so the adapter and its items live as long as the view model rather
     * than this activity instance.
     */
    private val viewModel: ScenicSpotListViewModel by lazy {
        ViewModelProvider(this).get(ScenicSpotListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scenic_spot_list)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = viewModel.adapter
        adapter.setOnItemClickListener(ScenicSpotItemClickListener(adapter, this))
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ItemSpacingDecoration(recyclerView))

        findViewById<LoadingView>(R.id.loadingView).setOnRetryListener {
            request()
        }

        // Must run before the title and request lines, since both read spotName and spotId that
        // this call fills in.
        viewModel.readIntent(intent)
        findViewById<TitleBar>(R.id.titleBar).setCenterTxt(viewModel.spotName)

        request()
    }

    private fun request() {
        findViewById<LoadingView>(R.id.loadingView).showLoading()

        // Each call, including every retry, starts a new request whose result is observed with
        // this activity as lifecycle owner.
        ApiEndpoints.apiDefault.getScenicSpotList(viewModel.spotId, "2").observe(this) { it ->
            when (it) {
                is ApiSuccessResponse -> {
                    val list = it.body.data
                    // A response with null data counts as an error. Non-null data whose list is
                    // null or empty shows the empty message instead.
                    if (list != null) {
                        list.list?.takeIf { x -> x.isNotEmpty() }?.let { x ->
                            viewModel.adapter.items.clear()
                            viewModel.adapter.items.addAll(x)
                            viewModel.adapter.notifyDataSetChanged()
                            findViewById<LoadingView>(R.id.loadingView).dismiss()
                        } ?: let {
                            findViewById<LoadingView>(R.id.loadingView).showEmpty(getString(R.string.no_data))
                        }
                    } else {
                        findViewById<LoadingView>(R.id.loadingView).showError()
                    }
                }

                is ApiNotNetworkResponse -> {
                    findViewById<LoadingView>(R.id.loadingView).showNoNetwork()
                }

                is ApiErrorResponse -> {
                    findViewById<LoadingView>(R.id.loadingView).showError()
                }
            }
        }
    }

    class ScenicSpotItemClickListener(
        private val adapter: ScenicSpotAdapter2,
        private val activity: ScenicSpotListActivity,
    ) : OnItemClickListener {
        override fun click(viewHolder: BaseViewHolder, position: Int) {
            // The adapter's items must be ScenicSpotItem for this cast, and a missing h5URL is
            // passed on as an empty string.
            val h5URL = (adapter.items[position] as ScenicSpotItem).h5URL
            WebViewActivity.startIntent(activity, h5URL.orEmpty())
        }
    }

    // Adds 20dp of spacing below each item
    class ItemSpacingDecoration(private val recyclerView: RecyclerView) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the bottom edge gets space. For example, at a density of 2.0, 20dp becomes
            // 40px, and toInt drops any fraction.
            outRect.set(
                0,
                0,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    recyclerView.resources.displayMetrics
                ).toInt()
            )
        }
    }
}
