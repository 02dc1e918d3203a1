/*
 * Lets the user pick a travel topic. On creation the screen loads the travel type list, and the
 * keyboard's search action replaces that list with the topics that match a keyword. Both requests
 * observe a LiveData of ApiResponse and report the outcome to a Handler as an integer code. The
 * Handler's callback switches loadingView and recyclerView between the loading, no-network,
 * no-data, error and success states. The list data sits in the ViewModel's adapter and is replaced
 * in place, and a tapped row goes to ItemClickListener.
 */
package com.norlebex.greenway.travels

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.adapter2.TopicSearchModel as PartakeTravelsModel

import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.util.hideKeyboard
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.TravelsTpoicSearchResponse
import com.norlebex.greenway.network.model.TravelsTypeListResponse
import com.norlebex.greenway.widget.ClearEditText

import app.config.ApiEndpoints

import kotlinx.android.synthetic.main.activity_partaketravels.*

import app.tracking.ShareTracker

import app.util3.AppUtils

class PartakeTravelsActivity : BaseActivity() {

    companion object {
        /**
         * Opens this screen through the router, using a component URI built from the class.
         */
        fun start(context: Context) {
            val uri = RouteUri.createComponentUri(PartakeTravelsActivity::class.java)
            Router.getDefault().startRoute(context, uri)
        }
    }

    /**
     * Lazy, so ViewModelProvider is only asked once the activity exists. Both request and search
     * fill this same adapter.
     */
    private val viewModel: PartakeTravelsModel by lazy {
        ViewModelProvider(this).get(PartakeTravelsModel::class.java)
    }
    /**
     * Every message is handled by HandlerCallback, which maps codes 1 to 5 to view states.
     */
    private val handler = Handler(HandlerCallback())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partaketravels)
        // The views and listeners are wired before the first request posts its loading state.
        initView()
        initListener()
        request()
    }


    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(clearEditText.text.toString())) {
            clearEditText.requestFocus()
        }
    }

    override fun finish() {
        super.finish()
        // Also runs when ItemClickListener finishes the activity after a row is picked.
        clearEditText.hideKeyboard()
    }

    private fun initView() {
        loadingView.setOnRetryListener { request() }
        recyclerView.run {
            // Inside apply, this is the ViewModel's adapter, so a click indexes the same items
            // list that request and search replace.
            adapter = viewModel.adapter.apply {
                setOnItemClickListener(ItemClickListener(
                    this,
                    this@PartakeTravelsActivity
                ))
            }
        }
    }

    private fun initListener() {
        clearEditText.setOnTextChangedListener(object : ClearEditText.OnTextChangedListener {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                LogUtil.d("s = $s")
                // Only an emptied field, for example after clearing it, reloads the full type
                // list. Typing alone never starts a search.
                if (TextUtils.isEmpty(s.toString())) {
                    request()
                }
            }

            override fun onFocusChange(v: View, hasFocus: Boolean) {
            }
        })
        clearEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyword is trimmed, and an empty keyword is still sent.
                search(clearEditText.text.trim().toString())
                v.hideKeyboard()
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }
    }

    private fun request() {
        // Code 5 shows the spinner and hides the list before every fetch.
        handler.sendEmptyMessage(5)
        // Each call observes a new LiveData with this activity as the lifecycle owner.
        ApiEndpoints.apiDefault.getTravelTypeList(999999, 1).observe(this, Observer<ApiResponse<TravelsTypeListResponse>> { response ->
            when (response) {
                is ApiNotNetworkResponse -> {
                    handler.sendEmptyMessage(4)
                }
                is ApiSuccessResponse -> {
                    val result = response.body
                    val data = result.data
                    if (data != null) {
                        val list = data.list
                        // A list that is non-null but empty is shown as no data (code 3).
                        if (list != null && list.size > 0) {
                            viewModel.adapter.items.run {
                                clear()
                                addAll(list)
                            }
                            viewModel.adapter.notifyDataSetChanged()
                            handler.sendEmptyMessage(1)
                        } else {
                            handler.sendEmptyMessage(3)
                        }
                    } else {
                        // A success with null data skips the Handler and shows the error directly,
                        // so the list stays hidden from the earlier code 5.
                        loadingView.showError()
                    }
                }
                is ApiErrorResponse -> {
                    // Server errors show the no-data state, not the error state.
                    handler.sendEmptyMessage(3)
                }
            }
        })
    }


    private fun search(keyword: String) {
        handler.sendEmptyMessage(5)
        ApiEndpoints.apiDefault.searchTopic(keyword).observe(this, Observer<ApiResponse<TravelsTpoicSearchResponse>> { response ->
            when (response) {
                is ApiNotNetworkResponse -> {
                    handler.sendEmptyMessage(4)
                }
                is ApiSuccessResponse -> {
                    val result = response.body
                    val data = result.data
                    if (data != null) {
                        // An empty result returns from the lambda before tracking or touching the
                        // adapter. The old items stay in the adapter but remain hidden.
                        if (data.isEmpty()) {
                            //没有匹配的话票
                            handler.sendEmptyMessage(3)
                            return@Observer
                        }
                        // Only searches that match at least one topic are tracked.
                        ShareTracker.trackSearch(keyword)
                        viewModel.adapter.items.run {
                            clear()
                            addAll(data)
                        }
                        viewModel.adapter.notifyDataSetChanged()
                        handler.sendEmptyMessage(1)
                    } else {
                        loadingView.showError()
                    }
                }
                is ApiErrorResponse -> {
                    handler.sendEmptyMessage(3)
                }
            }
        })
    }

    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message?): Boolean {
            // Messages that arrive while the activity is finishing are dropped and reported as
            // unhandled.
            if (isFinishing || msg == null) {
                return false
            }
            when (msg.what) {
                // loading
                5 -> {
                    loadingView.showLoading()
                    recyclerView.visibility = View.GONE
                }
                // no network
                4 -> {
                    recyclerView.visibility = View.GONE
                    loadingView.showNetworkError()
                }
                // no data
                3 -> {
                    recyclerView.visibility = View.GONE
                    loadingView.showNoData(AppUtils.getString(R.string.no_data), R.drawable.ic_loading_no_data)
                }
                // error
                2 -> {
                    recyclerView.visibility = View.GONE
                    loadingView.showError()
                }
                // success
                1 -> {
                    loadingView.dismiss()
                    recyclerView.visibility = View.VISIBLE
                }
            }
            // Codes outside 1 to 5 change nothing but are still reported as handled.
            return true
        }
    }
}
