/*
 * Shows the routes for an id and type pair passed in through the router, with search entry points
 * above the list. A RouteListViewModel holds the id, the type and the RouteAdapter, so the list
 * data lives in the view model rather than the activity. onCreate wires the list, the search views
 * and the retry button, loads the intent into the view model and then calls request(). request()
 * moves the LoadingView between loading, no-network, empty, error and dismissed states depending
 * on the response. Tapping a route opens its h5URL in WebViewActivity.
 */
package com.norlebex.greenway.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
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
import com.norlebex.greenway.webview.WebViewActivity
import com.norlebex.greenway.widget.LoadingView

import app.config.ApiEndpoints.apiDefault
import app.search.RouteAdapter

import androidx.lifecycle.ViewModelProvider

import app.tracking.ShareTracker
import app.tracking.TrackingConstants

class RouteListActivity : BaseActivity() {

    /**
     * Created lazily on first use in onCreate and scoped to this activity through
     * ViewModelProvider.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(RouteListViewModel::class.java)
    }

    companion object {
        const val PARAM_ID = "id"
        const val PARAM_TYPE = "type"
        /**
         * The id and type are packed into the router bundle under PARAM_ID and PARAM_TYPE.
         */
        fun startIntent(context: Context, id: String, type: String) {
            Router.default.startRoute(
                context,
                RouteUri.createComponentUri(RouteListActivity::class.java),
                {
                    putString(PARAM_ID, id)
                    putString(PARAM_TYPE, type)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_list)

        findViewById<TextView>(R.id.search_view).setOnClickListener {
            // itemId is read when the view is clicked, after readIntent has run, so it holds the
            // intent value even though this listener is set earlier.
            SearchGuideActivity.launchWithType(this, 7, false, viewModel.itemId)
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = viewModel.item.apply {
                // Inside apply, this is the adapter, so the listener can index its routes by the
                // clicked position.
                setOnItemClickListener(ItemClickListener(this, this@RouteListActivity))
            }
            // Here this is the RecyclerView, whose resources ItemSpacing uses to convert dp.
            addItemDecoration(ItemSpacing(this))
        }
        // Retry reruns the whole request, which starts again from the loading state.
        findViewById<LoadingView>(R.id.loadingView).setRetryListener {
            request()
        }
        // Must run before the request() below, because request() sends viewModel.itemId and
        // itemType.
        viewModel.readIntent(intent)
        findViewById<ConstraintLayout>(R.id.search).setOnClickListener {
            SearchActivity.launchWithType(this, 3)
        }
        request()
    }

    private fun request() {
        findViewById<LoadingView>(R.id.loadingView).showLoading()
        val result = apiDefault.getRouteList(viewModel.itemId, viewModel.itemType)
        result.observe(this) {
            when (it) {
                is ApiNotNetworkResponse<*> -> {
                    findViewById<LoadingView>(R.id.loadingView).showNoNetwork()
                }
                is ApiSuccessResponse -> {
                    val data = it.body.data
                    if (data != null) {
                        // A null or empty list shows the no_data message and leaves the adapter's
                        // previous routes in place.
                        if (data.list == null || data.list.isEmpty()) {
                            findViewById<LoadingView>(R.id.loadingView).showEmpty(getString(R.string.no_data))
                            return@observe
                        }
                        // Routes are replaced, not appended, so each successful response replaces
                        // whatever the adapter already holds.
                        viewModel.item.routes.clear()
                        viewModel.item.routes.addAll(data.list)
                        viewModel.item.notifyDataSetChanged()
                        findViewById<LoadingView>(R.id.loadingView).dismiss()
                        // Tracking runs only after a non-empty list has been shown.
                        ShareTracker.track(viewModel.itemId, TrackingConstants.REQUEST_CODE_122, "")
                    } else {
                        // A successful response with null data is treated the same as an error
                        // response.
                        findViewById<LoadingView>(R.id.loadingView).showError()
                    }
                }
                is ApiErrorResponse<*> -> {
                    findViewById<LoadingView>(R.id.loadingView).showError()
                }
            }
        }
    }

    private class ItemSpacing(private val recyclerView: RecyclerView) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Converts 20dp to pixels on each call; at a density of 3.0 this gives 60f, so 60px.
            val spacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                recyclerView.resources.displayMetrics
            )
            // Only the bottom edge gets the offset, the last item included, which spaces routes
            // vertically without a leading gap.
            outRect.set(
                0,
                0,
                0,
                spacing.toInt()
            )
        }
    }

    private class ItemClickListener(
        private val adapter: RouteAdapter,
        private val activity: RouteListActivity
    ) : OnItemClickListener {
        /**
         * A null h5URL is passed on as an empty string.
         */
        override fun click(holder: BaseViewHolder, position: Int) {
            WebViewActivity.startIntent(
                activity,
                adapter.routes[position].h5URL ?: ""
            )
        }
    }
}
