/*
 * Shows the scenic spots for one id as a grid and opens a spot's card detail when it is tapped.
 * The id and name arrive in the launch extras, which the ViewModel reads before the title is set
 * and the first request is sent. Each request drives the LoadingView through loading, no-network,
 * empty, error or dismissed states. On success, the spots in the ViewModel's adapter are replaced.
 */
package com.norlebex.greenway.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.ApiEndpoints
import app.search.SpotDetailViewModel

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
import com.norlebex.greenway.card.CardDetailActivity
import com.norlebex.greenway.network.model.ScenicSpotItem
import com.norlebex.greenway.network.model.ScenicSpotListResponse
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.TitleBar


class GreenWaySpotListActivity : BaseActivity() {

    /**
     * Obtained lazily from an activity-scoped ViewModelProvider, so the same instance survives
     * configuration changes, and whatever it holds survives with it.
     */
    private val viewModel: SpotDetailViewModel by lazy {
        ViewModelProvider(this).get(SpotDetailViewModel::class.java)
    }

    companion object {
        const val PARAM_NAME = "name"
        const val PARAM_ID = "id"

        /**
         * Launches through the Router rather than a plain Intent, putting the id and name into the
         * bundle under PARAM_ID and PARAM_NAME.
         */
        fun startIntent(context: Context, id: String, name: String) {
            Router.default.startRoute(context, RouteUri.createComponentUri(GreenWaySpotListActivity::class.java), {
                putString(PARAM_ID, id)
                putString(PARAM_NAME, name)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greenway_spot_list)

        // Tapping the search bar opens SearchActivity in its card mode.
        findViewById<ConstraintLayout>(R.id.search).setOnClickListener {
            SearchActivity.launchWithType(this, SearchActivity.FROM_TYPE_CARD)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = viewModel.adapter
        // The click position indexes straight into adapter.spots, so that list must hold a
        // ScenicSpotItem at every displayed position or the cast fails.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(vh: BaseViewHolder, position: Int) {
                val item = adapter.spots[position] as ScenicSpotItem
                CardDetailActivity.startWithScenicId(this@GreenWaySpotListActivity, item.scenicId)
            }
        })
        recyclerView.setAdapter(adapter)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // This cast requires the RecyclerView to use a GridLayoutManager; spanIndex is the
                // item's column within its row.
                val lp = view.layoutParams as GridLayoutManager.LayoutParams
                val col = lp.spanIndex

                // 7dp is converted to pixels on every call; at a density of 2.0 this gives 14px.
                val gap = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    7f,
                    recyclerView.resources.displayMetrics
                ).toInt()

                // Two-column grid: the gap goes on the inner side of each column
                val isLeftColumn = (col % 2 == 0)
                // At density 2.0, a span-0 item gets 0 left and 14px right, and a span-1 item gets
                // 14px left and 0 right. The columns are therefore 28px apart, with no padding at
                // the outer edges.
                val leftMargin = if (isLeftColumn) 0 else gap
                val rightMargin = if (isLeftColumn) gap else 0
                // No top offset; every item gets 20dp below it, which is the only vertical spacing
                // between rows.
                outRect.set(leftMargin, 0, rightMargin, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    recyclerView.resources.displayMetrics
                ).toInt())
            }
        })

        // Retry simply reruns request(), which shows the loading state again and starts a fresh
        // call.
        findViewById<LoadingView>(R.id.loadingView).setOnRetryListener {
            request()
        }
        // This must run before the title and request() below, since both read values it loads from
        // the intent.
        viewModel.loadFromIntent(intent)
        findViewById<TitleBar>(R.id.titleBar).setCenterTxt(viewModel.name)
        request()
    }

    private fun request() {
        findViewById<LoadingView>(R.id.loadingView).showLoading()
        // Each call registers a new lifecycle-bound observer on the returned LiveData; the second
        // argument is passed as the fixed string "1".
        ApiEndpoints.apiDefault.getScenicSpotList(viewModel.id, "1")
            .observe(this, object : Observer<ApiResponse<ScenicSpotListResponse>> {
                override fun onChanged(response: ApiResponse<ScenicSpotListResponse>?) {
                    // The when has no else branch, so any other response type leaves the
                    // LoadingView in whatever state it already shows.
                    when (response) {
                        is ApiNotNetworkResponse -> {
                            findViewById<LoadingView>(R.id.loadingView).showNoNetwork()
                        }

                        is ApiSuccessResponse -> {
                            // A null data block counts as an error. A null or empty list counts as
                            // "no data", and the previous spots are kept.
                            val data = response.body.data
                            if (data != null) {
                                val list = data.list
                                if (list.isNullOrEmpty()) {
                                    findViewById<LoadingView>(R.id.loadingView).showEmpty(getString(R.string.no_data))
                                } else {
                                    // Replaces whatever the ViewModel's adapter already holds.
                                    viewModel.adapter.spots.clear()
                                    viewModel.adapter.spots.addAll(list)
                                    // The whole list was swapped, so a full rebind is requested
                                    // instead of item-level notifications.
                                    viewModel.adapter.notifyDataSetChanged()
                                    findViewById<LoadingView>(R.id.loadingView).dismiss()
                                }
                            } else {
                                findViewById<LoadingView>(R.id.loadingView).showError()
                            }
                        }

                        is ApiErrorResponse -> {
                            findViewById<LoadingView>(R.id.loadingView).showError()
                        }
                    }
                }

            })
    }
}
