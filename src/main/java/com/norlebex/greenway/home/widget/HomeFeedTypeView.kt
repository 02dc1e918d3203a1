package com.norlebex.greenway.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.greenway.R
import com.norlebex.greenway.home.model.ITab
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import app.home.HomeFindTabAdapter
import org.greenrobot.eventbus.EventBus

/**
 * The type tabs above the home feed. Picking a tab selects it and posts [FeedViewAdapter] (the
 * tab's topic id, null for the unfiltered first tab) and [FeedTypeClickEvent]; the retry text of
 * the error state posts [FeedTypeRetryEvent]. The page that owns the feed loads it and then calls
 * [showContent], or [showError] when the load failed.
 */
class HomeFeedTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Posted when a tab is picked: the topic whose feed to show, null for the whole feed. */
    class FeedViewAdapter(val topicId: String?)

    /** Posted with [FeedViewAdapter]: the topic id and the tab's position. */
    class FeedTypeClickEvent(val topicId: String?, val position: Int)

    /** Posted when the user asks to load the feed again after an error. */
    class FeedTypeRetryEvent

    private val tabAdapter = HomeFindTabAdapter()
    private val tabRecyclerView: RecyclerView
    private val loadingView: ProgressBar
    private val errorView: TextView

    var tabs: List<ITab>? = null
        @JvmName("assignTabs") set(value) {
            field = value
            tabAdapter.setItems(value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_feed_type, this, true)
        tabRecyclerView = findViewById(R.id.feedTypeRecyclerView)
        loadingView = findViewById(R.id.feedTypeLoading)
        errorView = findViewById(R.id.feedTypeError)
        tabRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        tabRecyclerView.adapter = tabAdapter
        tabAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                selectTab(position)
            }
        })
        errorView.setOnClickListener {
            showLoading()
            EventBus.getDefault().post(FeedTypeRetryEvent())
        }
    }

    fun setTabs(list: List<ITab>) {
        tabs = list
    }

    /** Selects the tab at [position] alone and asks for its feed. */
    fun selectTab(position: Int) {
        val list = tabs ?: return
        val tab = list.getOrNull(position) ?: return
        list.forEachIndexed { index, t -> t.setTabSelected(index == position) }
        tabAdapter.notifyDataSetChanged()
        val topicId = tab.getTabId().ifEmpty { null }
        EventBus.getDefault().post(FeedViewAdapter(topicId))
        EventBus.getDefault().post(FeedTypeClickEvent(topicId, position))
    }

    fun showLoading() {
        tabRecyclerView.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    fun showContent() {
        tabRecyclerView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        errorView.visibility = View.GONE
    }

    fun showError() {
        loadingView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        tabRecyclerView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
    }

    /** No topics: neither tabs nor loading nor error show. */
    fun showEmpty() {
        showContent()
        tabRecyclerView.visibility = View.GONE
    }

    fun showCommonError() {
        showError()
    }

    fun destroy() {
        tabAdapter.setOnItemClickListener(null)
    }

    fun onDestroy() = destroy()

    /** The tab row (its adapter is a [HomeFindTabAdapter]). */
    val tabLayout: RecyclerView get() = tabRecyclerView
}
