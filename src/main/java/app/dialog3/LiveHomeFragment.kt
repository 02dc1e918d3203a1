/*
 * Shows a paged list of live articles under a header view inside a RecyclerView, with a
 * LoadingView covering the list while the whole page is loading, empty or failed. Each
 * getLiveHomeList result is observed on the view lifecycle and stored in the shared fields mList,
 * mHasMore, mPageNum and mInnerData. A message code is then posted to one Handler, whose callback
 * reads those fields when it runs. requestData drives the whole page (first load, retry and
 * load-more), while requestTabData reloads only the list for a tag picked in the header. When the
 * fragment is hidden the header is paused at once, and when it is shown the header is resumed one
 * second later through run().
 */
package app.dialog3

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collect.holder.LiveHomeAdapter
import app.config.ApiEndpoints
import app.search.ThemeChangeListener
import com.norlebex.greenway.fragment.BaseHomeFragment
import app.util3.CodeUtil
import app.util3.FormatUtils
import app.util3.ListUtils
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.Article
import com.norlebex.greenway.network.model.LiveHomeResponse
import com.norlebex.greenway.ui.LiveDetailActivity
import com.norlebex.greenway.widget.LiveHomeHeaderView
import com.norlebex.greenway.widget.LiveHomeTagView
import com.norlebex.greenway.widget.LoadingView

/**
 * Implements Runnable so the fragment itself can be posted to mHandler as the delayed header
 * resume, and OnItemClickListener so the adapter can report row clicks to it.
 */
class LiveHomeFragment : BaseHomeFragment(), OnItemClickListener, Runnable {

    /**
     * The tag-list codes and VIDEO_RESUME start at 1000, which keeps them distinct from the page
     * codes 1 to 7 handled in the same callback.
     */
    private val SHOW_TAB_LOADING = 1000
    private val SHOW_TAG_LIST = 1001
    private val SHOW_TAB_EMPTY = 1002
    private val SHOW_TAB_ERROR = 1003
    private val SHOW_TAB_NETWORK_ERROR = 1004
    private val VIDEO_RESUME = 1005

    /**
     * Assigned in initView from onViewCreated; onStop, onDestroyView and the handler all rely on
     * initView having run first.
     */
    private lateinit var mAdapter: LiveHomeAdapter
    private lateinit var mHeaderView: LiveHomeHeaderView
    private var mThemeChangedListener: ThemeChangeListener? = null
    /**
     * Only a successful refresh writes this, so a tag request keeps the header showing the data
     * from the last full load.
     */
    private var mInnerData: LiveHomeResponse.InnerData? = null
    private var mList = ArrayList<Article>()
    /**
     * The page number is 1-based: a refresh or tag change resets it to 1, load-more increments it
     * before sending, and a failed load-more decrements it again.
     */
    private var mPageNum = 1
    /**
     * True when the last page held exactly 10 items; for example, a page of 7 sets it to false and
     * the footer stops offering more.
     */
    private var mHasMore = true
    /**
     * Stays empty until a tag is picked in the header, then is sent with every later request,
     * including refreshes and load-more.
     */
    private var mTagId: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_live_home, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending state messages and any queued delayed resume so they cannot run after the
        // view is gone.
        mHandler.removeCallbacksAndMessages(null)
        mHeaderView.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        mHeaderView.onStop()
    }

    // Message codes 1-7 drive the whole page, the SHOW_TAB_* codes only the tag list below the header
    private val mHandler = Handler(Handler.Callback {
        // Returning false leaves the message unhandled while the activity is not usable, so no
        // view lookups happen then.
        if (!isActivityEnable()) return@Callback false
        if (it.what == 5) {
            requireView().findViewById<LoadingView>(R.id.live_home_LoadingView).showLoading()
            requireView().findViewById<RecyclerView>(R.id.live_home_recycleView).visibility = View.GONE
        } else if (it.what == 3) {
            requireView().findViewById<RecyclerView>(R.id.live_home_recycleView).visibility = View.GONE
            requireView().findViewById<LoadingView>(R.id.live_home_LoadingView).showEmpty(CodeUtil.getString(R.string.no_data), R.drawable.ic_loading_no_data)
        } else if (it.what == 4) {
            requireView().findViewById<RecyclerView>(R.id.live_home_recycleView).visibility = View.GONE
            requireView().findViewById<LoadingView>(R.id.live_home_LoadingView).showNetworkError()
        } else if (it.what == 2) {
            requireView().findViewById<RecyclerView>(R.id.live_home_recycleView).visibility = View.GONE
            requireView().findViewById<LoadingView>(R.id.live_home_LoadingView).showError()
        } else if (it.what == 1) {
            requireView().findViewById<RecyclerView>(R.id.live_home_recycleView).visibility = View.VISIBLE
            requireView().findViewById<LoadingView>(R.id.live_home_LoadingView).dismiss()
            // The header receives the refreshed data and is added to the adapter, where it
            // occupies the first position.
            mHeaderView.setData(mInnerData)
            mAdapter.addHeader(mHeaderView)
            // default_bg_6 is passed as the alternative to head.bgColor.
            val headerBgColor = FormatUtils.parseColorOr(mInnerData?.head?.bgColor, CodeUtil.getColor(R.color.default_bg_6))
            // The listener's second argument is true only when head exists and isValid returns
            // true.
            if (mInnerData?.head == null || mInnerData?.head?.isValid() != true) {
                mThemeChangedListener?.onThemeChanged(headerBgColor, false)
            } else {
                mThemeChangedListener?.onThemeChanged(headerBgColor, true)
            }
            mAdapter.setArticles(mList)
            mAdapter.setFootViewAndMore(mHasMore, false)
        } else if (it.what == 6) {
            requireView().findViewById<RecyclerView>(R.id.live_home_recycleView).visibility = View.VISIBLE
            mAdapter.setArticles(mList)
            mAdapter.setFootViewAndMore(mHasMore, false)
        } else if (it.what == 7) {
            requireView().findViewById<RecyclerView>(R.id.live_home_recycleView).visibility = View.VISIBLE
            mAdapter.setFootViewAndMore(mHasMore, false)
        } else if (it.what == SHOW_TAB_LOADING) {
            mAdapter.setArticles(mList)
            mAdapter.setOnMoreFooterVisible(false)
            mHeaderView.switchState(LiveHomeTagView.State.LOADING)
        } else if (it.what == SHOW_TAG_LIST) {
            mAdapter.setArticles(mList)
            mAdapter.setFootViewAndMore(mHasMore, false)
            mHeaderView.switchState(LiveHomeTagView.State.DISMISS)
        } else if (it.what == SHOW_TAB_EMPTY) {
            mAdapter.setArticles(mList)
            mAdapter.setOnMoreFooterVisible(false)
            mHeaderView.switchState(LiveHomeTagView.State.EMPTY)
        } else if (it.what == SHOW_TAB_NETWORK_ERROR || it.what == SHOW_TAB_ERROR) {
            mAdapter.setArticles(mList)
            mAdapter.setOnMoreFooterVisible(false)
            mHeaderView.switchState(LiveHomeTagView.State.ERROR)
        } else if (it.what == VIDEO_RESUME) {

        }
        // Every code that reaches this point, including unknown ones, is reported as handled.
        true
    })

    override fun click(holder: BaseViewHolder, position: Int) {
        // The first adapter position is taken by the header view
        val position = position - 1
        val article = ListUtils.getOrNull(mList, position)
        if (null != article) {
            val activity = holder.itemView.context
            LiveDetailActivity.Companion.start(LiveDetailActivity.Companion, activity, article.id, 1, 0, null)
        }
    }

    override fun onBackPressed(): Boolean {
        // The header decides whether the back press is consumed.
        return mHeaderView.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come before initData, because request results post messages whose handling
        // uses mAdapter and mHeaderView.
        initView()
        initData()
    }

    override fun run() {
        // Runs one second after the fragment becomes visible, and resumes the header only if the
        // fragment is still visible by then.
        if (userVisibleHint) {
            mHeaderView.onResume()
        }
    }

    private fun initData() {
        requestData(true)
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.live_home_recycleView).layoutManager = layoutManager
        mAdapter =
            LiveHomeAdapter(requireView().findViewById(R.id.live_home_recycleView))
        mAdapter.setOnItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.live_home_recycleView).adapter = mAdapter
        mHeaderView = LiveHomeHeaderView(mActivity)
        // Load-more goes through requestData(false), which advances the page counter.
        mAdapter.addOnMoreListener { requestData( false) }
        mHeaderView.setOnItemSelectListener { tag ->
            if (null != tag.tagId) {
                mTagId=tag.tagId!!
                requestTabData()
            }
        }
        // Retry repeats a full refresh from page 1.
        requireView().findViewById<LoadingView>(R.id.live_home_LoadingView).setOnRetryListener {
            requestData( true)
        }
    }


    private fun requestTabData() {
        // The list is cleared before SHOW_TAB_LOADING, so the loading state shows an empty list
        // under the header.
        mPageNum=1
        mList.clear()
        mHandler.sendEmptyMessage(SHOW_TAB_LOADING)
        // The tag request asks for 10 items per page, the same size as load-more.
        ApiEndpoints.apiDefault.getLiveHomeList("1", mTagId, mPageNum.toString(), 10.toString()).observe(viewLifecycleOwner, {
            if (it is ApiSuccessResponse) {
                val data = it.body.data
                // Invalid data gives the empty tag state, and the list cleared earlier stays
                // empty.
                if (data.isValid()) {
                    mHasMore = data.list.size == 10
                    mList.clear()
                    mList.addAll(data.list)
                    mHandler.sendEmptyMessage(SHOW_TAG_LIST)
                } else {
                    mHandler.sendEmptyMessage(SHOW_TAB_EMPTY)
                }
            }
            // The response types are checked independently; any other response type posts nothing.
            if (it is ApiErrorResponse) {
                mHandler.sendEmptyMessage(SHOW_TAB_ERROR)
            }
            if (it is ApiNotNetworkResponse) {
                mHandler.sendEmptyMessage(SHOW_TAB_NETWORK_ERROR)
            }
        })
    }

    private fun requestData( isRefresh: Boolean) {
        // A refresh resets to page 1 and shows full-page loading, while load-more first moves the
        // counter on, for example from 2 to 3.
        if (isRefresh) {
            mPageNum = 1
            mHandler.sendEmptyMessage(5)
        } else {
            mPageNum++
        }
        ApiEndpoints.apiDefault.getLiveHomeList("1", mTagId, mPageNum.toString(), 10.toString()).observe(viewLifecycleOwner, {
            if (it is ApiSuccessResponse) {
                val data = it.body.data
                // Only a refresh replaces the list and updates mInnerData; load-more appends to
                // the list.
                if (isRefresh) {
                    if (data.isValid()) {
                        mInnerData = data
                        mHasMore = data.list.size == 10
                        mList.clear()
                        mList.addAll(data.list)
                        mHandler.sendEmptyMessage(1)
                    } else {
                        mHandler.sendEmptyMessage(3)
                    }
                } else {
                    if (data.isValid()) {
                        mHasMore = data.list.size == 10
                        data.list.let { list -> mList.addAll(list) }
                        mHandler.sendEmptyMessage(6)
                    } else {
                        // An invalid load-more page is treated as the end of the list.
                        mHasMore = false
                        mHandler.sendEmptyMessage(6)
                    }
                }
            }
            if (it is ApiErrorResponse) {
                // The caller's code reaches the full-page view only on refresh; load-more errors
                // always post 7.
                error(isRefresh, 2)
            }
            if (it is ApiNotNetworkResponse) {
                error(isRefresh, 4)
            }
        })
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        // Any pending resume is cleared first, so rapid visibility changes leave at most one
        // resume queued.
        mHandler.removeCallbacks(this)
        if (isVisibleToUser) {
            mHandler.postDelayed(this, 1000)
        } else {
            mHeaderView.onPause()
        }
    }

    private fun error(isRefresh: Boolean, what: Int) {
        // mHasMore is set back to true so the footer offers another try after any failure.
        mHasMore = true
        if (isRefresh) {
            mHandler.sendEmptyMessage(what)
        } else {
            // Undoes the increment, so a failed page 3 returns the counter to 2 and the next
            // load-more asks for page 3 again.
            --mPageNum
            mHandler.sendEmptyMessage(7)
        }
    }

    /**
     * The listener is optional; until it is set, theme changes are skipped through the null-safe
     * call.
     */
    fun setThemeChangeListener(listener: ThemeChangeListener) {
        mThemeChangedListener = listener
    }
}
