/*
 * Shows a paged list of best photo spots for one id passed in the launch extras. onCreate wires
 * both the retry and the load-more callbacks to viewModel.loadData, then observes
 * viewModel.response() and handles each result by type. A null result shows the loading view.
 * Network and error failures go to the full-screen loading view on the first page and to the
 * adapter footer on later pages. A success appends the items and updates the footer. parseIntent
 * runs before the first loadData call.
 */
package com.norlebex.greenway.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.search.BestPhotoListViewModel
import app.search.BestSpotAdapter
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.widget.LoadingView
import kotlinx.android.synthetic.main.activity_best_photo_list.*

class BestPhotoListActivity : BaseActivity() {

    companion object {
        /**
         * Extras key that startIntent writes the id under.
         */
        const val PARAM_ID = "id"

        /** The name the scenic card's best-spot header calls. */
        fun start(context: Context, id: String) = startIntent(context, id)

        /**
         * Builds a component route to this activity and has the router start it; the lambda's
         * receiver gets the id under PARAM_ID.
         */
        fun startIntent(context: Context, id: String) {
            Router.getDefault().startRoute(
                context,
                RouteUri.createComponentUri(BestPhotoListActivity::class.java),
                {
                    putString(PARAM_ID, id)
                }
            )
        }
    }

    // Assigned in onCreate before the observer is registered, so the lateinit is set by the time
    // any response arrives.
    lateinit var bestPhotoListAdapter: BestSpotAdapter

    // Created on first use in onCreate; ViewModelProvider returns the same instance for this
    // activity across configuration changes.
    private val viewModel by lazy {
        ViewModelProvider(this).get(BestPhotoListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_best_photo_list)

        viewModel.parseIntent(intent)

        findViewById<LoadingView>(R.id.loadingView).setOnRetryListener {
            viewModel.loadData()
        }

        bestPhotoListAdapter = BestSpotAdapter(recyclerView)
        // Retry and load-more call the same loadData; this activity keeps no paging state and asks
        // the view model through isFirstPage.
        bestPhotoListAdapter.addOnMoreListener {
            viewModel.loadData()
        }
        bestPhotoListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
            }
        })

        recyclerView.adapter = bestPhotoListAdapter
        // Adds a 20 dp bottom gap under every item, converted to pixels; at a density of 2.0 that
        // is 40 px.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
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
        })

        viewModel.response().observe(this, androidx.lifecycle.Observer {
            when(it) {
                // A null value is treated as a request in flight.
                null -> {
                    findViewById<LoadingView>(R.id.loadingView).showLoading()
                }
                is ApiNotNetworkResponse -> {
                    if (viewModel.isFirstPage()) {
                        findViewById<LoadingView>(R.id.loadingView).showNoNetwork()
                    } else {
                        // A failed later page keeps the loaded items and passes true as the
                        // has-more flag, the same slot that hasMore fills on success.
                        bestPhotoListAdapter.setFootViewAndMore(true, false)
                    }
                }
                is ApiSuccessResponse -> {
                    val data = it.body.data
                    data?.let {
                        data.list?.let { list ->
                            if (list.isEmpty() && viewModel.isFirstPage()) {
                                findViewById<LoadingView>(R.id.loadingView).showEmpty(getString(R.string.no_data))
                                // An empty first page shows the empty state and returns before
                                // onLoaded; an empty later page leaves the loaded items shown.
                                return@Observer
                            }
                        }
                        data.list?.let { list ->
                            bestPhotoListAdapter.items.addAll(list)
                        }
                        bestPhotoListAdapter.notifyDataSetChanged()
                        // Without pagination the list counts as complete; isAll = false gives
                        // hasMore = true.
                        val hasMore = if (data.pagination == null) false else !data.pagination!!.isAll
                        bestPhotoListAdapter.setFootViewAndMore(hasMore, false)

                        // Reached only after the page has been appended, so an empty first page
                        // never calls it.
                        viewModel.onLoaded()
                        findViewById<LoadingView>(R.id.loadingView).dismiss()
                    } ?: kotlin.run {
                        findViewById<LoadingView>(R.id.loadingView).showError()
                    }
                }
                is ApiErrorResponse -> {
                    if (viewModel.isFirstPage()) {
                        findViewById<LoadingView>(R.id.loadingView).showError()
                    } else {
                        bestPhotoListAdapter.setFootViewAndMore(true, false)
                    }
                }
            }
        })
        // The first load starts after the observer is registered, so its first emission is
        // handled.
        viewModel.loadData()
    }
}
