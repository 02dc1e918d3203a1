/*
 * onViewCreated, onFragmentVisible and onResume all go through loadOnce, and the loaded flag
 * limits this to one first load per view. request keeps the page number in pageNum. onResponse
 * either replaces the rows (refresh) or appends them (load more). The adapter's "more" callback
 * asks for the next page, and the loading view's retry starts again from page 1.
 */
package com.norlebex.greenway.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collect.holder.LiveThemeAdapter
import app.config.ApiEndpoints
import app.util3.CodeUtil
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.LiveHomeResponse
import com.norlebex.greenway.ui.LiveThemeDetailActivity
import com.norlebex.greenway.widget.LoadingView
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener

/**
 * The "专题" (theme) page of the live home: the theme lives (list type "2"), ten a page, more as
 * the list reaches its end; a theme opens its detail page. Loaded the first time it is shown.
 */
class LiveThemeFragment : BaseHomeFragment(), OnItemClickListener {

    private lateinit var adapter: LiveThemeAdapter
    private var pageNum = 1
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_live_theme, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.live_theme_recycler)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        adapter = LiveThemeAdapter(recyclerView)
        // A new view, for example after the old one was destroyed, needs its own first load, so
        // the flag is reset together with the new adapter.
        loaded = false
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        adapter.addOnMoreListener { request(false) }
        loadingView().setOnRetryListener { request(true) }
        // Covers visibility that was reported before the view existed, when loadOnce could do
        // nothing.
        if (userVisibleHint || isResumed) {
            loadOnce()
        }
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            loadOnce()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            loadOnce()
        }
    }

    private fun loadOnce() {
        // view != null skips calls that arrive before onViewCreated, because loadingView relies on
        // requireView.
        if (!loaded && view != null) {
            loaded = true
            request(true)
        }
    }

    private fun loadingView(): LoadingView = requireView().findViewById(R.id.live_theme_loading)

    private fun request(refresh: Boolean) {
        // A refresh starts again at page 1, and a load-more asks for the next page: after pages 1
        // and 2 it asks for 3.
        pageNum = if (refresh) 1 else pageNum + 1
        if (refresh) {
            loadingView().showLoading()
        }
        // Each call observes a new LiveData tied to viewLifecycleOwner, so responses stop arriving
        // once the view is destroyed.
        ApiEndpoints.apiDefault.getLiveHomeList(TYPE_THEME, null, pageNum.toString(), PAGE_SIZE.toString())
            .observe(viewLifecycleOwner, Observer<ApiResponse<LiveHomeResponse>> { onResponse(it, refresh) })
    }

    private fun onResponse(response: ApiResponse<LiveHomeResponse>?, refresh: Boolean) {
        when (response) {
            is ApiSuccessResponse -> {
                val list = response.body.data.list
                if (refresh) {
                    // An empty first page shows the empty state and leaves any earlier rows
                    // untouched.
                    if (list.isEmpty()) {
                        loadingView().showEmpty(CodeUtil.getString(R.string.no_data), R.drawable.ic_loading_no_data)
                        return
                    }
                    adapter.articles.clear()
                    loadingView().dismiss()
                }
                adapter.articles.addAll(list)
                adapter.notifyDataSetChanged()
                // A full page of 10 rows keeps paging on; a shorter page, for example 7 rows, ends
                // it.
                adapter.setFootViewAndMore(list.size == PAGE_SIZE, false)
            }
            is ApiErrorResponse, is ApiNotNetworkResponse -> {
                if (refresh) {
                    if (response is ApiNotNetworkResponse) loadingView().showNoNetwork() else loadingView().showError()
                } else {
                    // A failed load-more takes the page number back, so the next try asks for the
                    // same page again.
                    pageNum--
                    adapter.setFootViewAndMore(true, true)
                }
            }
            else -> Unit
        }
    }

    override fun click(holder: BaseViewHolder, position: Int) {
        // A position outside the loaded articles, such as a footer row, is ignored.
        val article = adapter.articles.getOrNull(position) ?: return
        LiveThemeDetailActivity.start(requireContext(), article.id, 1)
    }

    companion object {
        const val TYPE_THEME = "2"
        const val PAGE_SIZE = 10
    }
}
