/*
 * ListViewModel holds the page number. The activity raises it for "load more", resets it to 1 on
 * retry, and request() asks for that page with scenicId and a null type. Each answer comes back to
 * onPage, which uses the current page to decide whether to replace the list or append to it, and
 * then sets the footer. A failure arrives in requestError: on page 1 it shows the error view, and
 * on a later page it steps the page back so the next scroll asks for the same page again.
 */
package com.norlebex.greenway.home.list

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.CodeUtil
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.home.detail.GuideDetailActivity
import com.norlebex.greenway.home.list.viewmodel.ListViewModel
import com.norlebex.greenway.network.model.StrategyListResponse2
import com.norlebex.greenway.widget.LoadingView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener

/**
 * The guides ("攻略") of a scenic area (SCENIC_DETAIL_ID; all guides without it), paged: the
 * first page replaces the list, later pages come as the list is scrolled to its end. A guide opens
 * its link, or its detail page when it has none.
 */
class GuideListActivity : BaseViewModelActivity<ListViewModel>() {

    private lateinit var adapter: GuideListAdapter

    /**
     * Read from the intent on first use and kept for every later request.
     */
    private val scenicId: String? by lazy { intent.getStringExtra("SCENIC_DETAIL_ID") }

    override fun providerVMClass(): Class<ListViewModel> = ListViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_strategy_list)
        findViewById<TextView>(R.id.search_view).visibility = android.view.View.GONE
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = GuideListAdapter(recyclerView)
        recyclerView.adapter = adapter
        // The page is raised before requesting. After page 1 is shown, the first scroll to the end
        // asks for page 2.
        adapter.addOnMoreListener {
            viewModel.setPage(viewModel.getPage() + 1)
            request()
        }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                // A position past the last guide is ignored instead of throwing.
                val guide = adapter.guides.getOrNull(position) ?: return
                open(guide)
            }
        })
        // A retry starts again from page 1, so onPage replaces the list rather than appending to
        // it.
        loadingView().setOnRetryListener {
            viewModel.setPage(1)
            loadingView().showLoading()
            request()
        }
        loadingView().showLoading()
        request()
    }

    private fun loadingView() = findViewById<LoadingView>(R.id.loadingView)

    private fun open(guide: StrategyListResponse2) {
        val url = guide.appUrl
        if (!url.isNullOrEmpty()) {
            UrlSchemeDispatcher.dispatchUrlScheme(this, url)
        } else {
            // When the guide has no id, an empty string is passed on.
            GuideDetailActivity.start(this, guide.id ?: "")
        }
    }

    private fun request() {
        viewModel.requestStrategyList(scenicId, null) { list -> onPage(list) }
    }

    private fun onPage(list: List<StrategyListResponse2>?) {
        // On page 1 a null or empty answer shows the empty state and returns before the footer is
        // touched.
        if (viewModel.getPage() == 1) {
            if (list.isNullOrEmpty()) {
                loadingView().showEmpty(CodeUtil.getString(R.string.no_data), R.drawable.ic_loading_no_data)
                return
            }
            loadingView().dismiss()
            adapter.setData(list)
        } else if (list != null) {
            adapter.addData(list)
        }
        // The first flag is true only when this page brought items, so an empty or null later page
        // stops further loading.
        adapter.setFootViewAndMore(!list.isNullOrEmpty(), false)
    }

    override fun requestError(e: Exception?) {
        super.requestError(e)
        if (viewModel.getPage() == 1) {
            loadingView().showError()
        } else {
            // Steps the failed page back. For example, page 3 fails, the page becomes 2, and the
            // next load-more sets 3 and asks for it again.
            viewModel.setPage(viewModel.getPage() - 1)
            adapter.setFootViewAndMore(true, true)
        }
    }
}
