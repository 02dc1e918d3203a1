/*
 * Shows a list of scenic places loaded from the network, lets the user mark one, and posts the
 * chosen place through EventBus before closing. onCreate sets the layout, wires the listeners in
 * initView, then calls request. Most request outcomes are not drawn directly but sent as numbered
 * messages to mHandler, whose callback switches the loading view and list between loading,
 * content, empty and no-network states. The adapter held by the view model stores the selected
 * index, which ItemClickListener writes and the confirm button reads.
 */
package com.norlebex.greenway.travels

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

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
import com.norlebex.greenway.network.model.ScenicList
import com.norlebex.greenway.network.model.ScenicListResponse
import com.norlebex.greenway.travels.event.ChoosePlaceEvent

import app.config.ApiEndpoints
import app.dialog2.ToastHelper
import app.ui.adapter2.PlaceSearchAdapter
import app.ui.adapter2.PlaceSearchModel as PlaceTravelsModel
import app.util3.AppUtils

import org.greenrobot.eventbus.EventBus

import kotlinx.android.synthetic.main.activity_placetravels.*

class PlaceTravelsActivity : BaseActivity() {
    // Each numbered state message sent by request is handled by HandlerCallback on the looper of
    // the thread that builds the activity.
    private val mHandler = Handler(HandlerCallback())
    // Created on first use and scoped to this activity through ViewModelProvider, so the adapter
    // and its items live in the view model.
    private val viewModel: PlaceTravelsModel by lazy {
        ViewModelProvider(this).get(PlaceTravelsModel::class.java)
    }

    private fun initView() {
        // Retry reruns the whole request, which first switches back to the loading state.
        loadingView.setOnRetryListener {
            request()
        }
        recyclerView.apply {
            adapter = viewModel.adapter
            viewModel.adapter.setOnItemClickListener(ItemClickListener(viewModel.adapter))
        }
        back.setOnClickListener {
            finish()
        }
        rightView.setOnClickListener {
            // A selectedIndex of -1 means no row is marked, so only a hint is shown and the screen
            // stays open.
            when (viewModel.adapter.selectedIndex) {
                -1 -> {
                    ToastHelper.show(R.string.travels_place_hint)
                }
                else -> {
                    // The event is posted before finish so the chosen ScenicList reaches
                    // subscribers while this screen closes; the cast expects every item to be a
                    // ScenicList.
                    EventBus.getDefault().post(ChoosePlaceEvent(viewModel.adapter.items[viewModel.adapter.selectedIndex] as ScenicList))
                    finish()
                }
            }
        }
    }

    private fun request() {
        // Message 5 shows the loading indicator and hides the list before the call starts.
        mHandler.sendEmptyMessage(5)
        ApiEndpoints
            .apiDefault
            .getScenicList()
            .observe(this, Observer<ApiResponse<ScenicListResponse>> { response ->
                when (response) {
                    is ApiNotNetworkResponse -> {
                        mHandler.sendEmptyMessage(4)
                    }
                    is ApiSuccessResponse -> {
                        val data = response.body.data
                        // A null data field shows the error state directly, while an empty list
                        // goes to the empty state; an ApiErrorResponse also ends in the empty
                        // state (3), not the error state (2).
                        data?.let {
                            if (it.isEmpty()) {
                                mHandler.sendEmptyMessage(3)
                            } else {
                                // Clearing before adding replaces the list, so a retry does not
                                // append the same places again.
                                viewModel.adapter.items.clear()
                                viewModel.adapter.items.addAll(it)
                                viewModel.adapter.notifyDataSetChanged()
                                mHandler.sendEmptyMessage(1)
                            }
                        } ?: run {
                            loadingView.showError()
                        }
                    }
                    is ApiErrorResponse -> {
                        mHandler.sendEmptyMessage(3)
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_placetravels)
        initView()
        request()
    }

    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(message: Message?): Boolean {
            when {
                // Messages are ignored, and false returned, once the activity is finishing or when
                // no message arrives, so views of a closing screen are not changed.
                !isFinishing and (message != null) -> {
                    // 1: content, 2: error, 3: empty, 4: no network, 5: loading
                    when (message?.what) {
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
                            loadingView.showEmpty(
                                AppUtils.getString(R.string.no_data),
                                R.drawable.ic_loading_no_data
                            )
                        }
                        4 -> {
                            recyclerView.visibility = View.GONE
                            loadingView.showNoNetwork()
                        }
                        5 -> {
                            loadingView.showLoading()
                            recyclerView.visibility = View.GONE
                        }
                    }
                    // True marks the message as handled even when its what value matches none of
                    // the five cases.
                    return true
                }
                else -> {
                    return false
                }
            }
        }
    }

    companion object {
        fun start(context: Context) {
            // Opens this screen through the router with a component URI built from the class, not
            // through a direct Intent.
            Router.default.startRoute(context, RouteUri.createComponentUri(PlaceTravelsActivity::class.java))
        }
    }

    class ItemClickListener(private val adapter: PlaceSearchAdapter) : OnItemClickListener {
        override fun click(holder: BaseViewHolder, adapterPosition: Int) {
            // Tapping the row that is already marked does nothing, so a selection cannot be
            // cleared by tapping it again.
            if (adapter.selectedIndex != adapterPosition) {
                // For example, with row 2 marked and row 5 tapped, row 2 is unmarked and redrawn,
                // selectedIndex becomes 5, and row 5 is marked and redrawn; no other rows are
                // rebound.
                if (adapter.selectedIndex != -1) {
                    (adapter.items[adapter.selectedIndex] as ScenicList).setSelected(false)
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }
                adapter.selectedIndex = adapterPosition
                (adapter.items[adapterPosition] as ScenicList).setSelected(true)
                adapter.notifyItemChanged(adapterPosition)
            }
        }
    }
}
