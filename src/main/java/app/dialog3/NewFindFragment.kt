/*
 * Runs a home feed screen: a banner (image or video) above a two-column staggered list of top
 * sections followed by a paged recommendation feed, with pull-to-refresh, a full-screen loading or
 * error view and a timed scenic-range notice. requestHomeData fetches newHome(), and
 * processHomeData rebuilds topList and posts message 1. The handler then shows the top sections
 * and calls requestRecommendList(true), whose results come back to the same handler as the
 * 10000-range feed messages. Feed pages are kept in an in-memory cache keyed by scenic id and
 * topic. The last home response is stored as JSON when the fragment stops or is hidden, and is
 * reloaded when a later request fails. EventBus events drive topic switches, retries, location
 * changes and range notices, so they are only delivered between registration in onViewCreated and
 * unregistration in onDestroyView.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.player.TxVodPlayer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.map.geolocation.TencentLocation
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.norlebex.greenway.R
import com.norlebex.greenway.fragment.BaseHomeFragment
import com.norlebex.greenway.home.model.HomeItemDecoration
import com.norlebex.greenway.home.model.HomePageModel
import com.norlebex.greenway.home.model.HomePageModelKt
import com.norlebex.greenway.home.model.VideoTouchEvent
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout
import com.norlebex.greenway.home.widget.HomeFeedTypeView
import com.norlebex.greenway.home.widget.NestRecyclerView
import com.norlebex.greenway.ixrovex.model.Scenic
import com.norlebex.greenway.network.model.Banner
import com.norlebex.greenway.network.model.HomeResponse
import com.norlebex.greenway.network.model.HomeResponse2
import com.norlebex.greenway.network.model.ScenicList
import com.norlebex.greenway.network.model.ScenincMsgResponse
import com.norlebex.greenway.network.model.ServiceResponse
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.ui.ExchangeScenicActivity
import com.norlebex.greenway.ui.MainActivity
import com.norlebex.greenway.video.manager.MediaPlayerView
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.LoadingView
import app.find.FindFeedAdapter
import app.config.ApiEndpoints
import com.norlebex.greenway.event.LocationRefreshEvent
import app.nav.setVisible
import app.sport.util.LocationPermissionKt
import com.norlebex.greenway.video.manager.IMediaPlayerViewListener
import com.norlebex.greenway.ui.ScenicMessageDialog
import homeview.RefreshHandler
import app.search.JudgingUserState
import app.sport.util.SportDetailCacheManager
import app.sport.widget.SportDetailCacheDialog
import app.util3.CodeUtil
import app.util3.DrawableUtils
import app.util3.FormatUtils
import app.util3.LogHelper
import app.util3.MemoryCache
import app.util3.MmkvCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements LocationCallback, but its own locationInfo does nothing. Location updates are started
 * and stopped through MainActivity, and a one-shot fix in onViewCreated uses its own anonymous
 * callback.
 */
class NewFindFragment: BaseHomeFragment(), LocationCallback {

    companion object {

        var isFirst = false
    }

    /**
     * Created in initView, so initListener and every handler message that touches the adapter must
     * run after initView.
     */
    private lateinit var adapter: FindFeedAdapter

    /**
     * The last response that passed isValid(). Handler message 1 reads current and scenic fields
     * from it, and onFragmentVisible checks its banner type to decide whether to resume the video.
     */
    private var homeData: HomeResponse2? = null
    private lateinit var layoutManager: StaggeredGridLayoutManager
    private var hasTopic: Boolean = false

    /**
     * Gates the load-more listener. It becomes false when a page comes back empty, and
     * finishLoadMore sets it back to true so another scroll can retry.
     */
    private var hasMore = true
    /**
     * Index of the last top-section item, so the feed starts at lastTopIndex + 1. With three top
     * models it is 2. It is used to scroll the feed back under the title bar when the pinned tab
     * bar is showing.
     */
    private var lastTopIndex = 0

    private var currentCategory: HomeResponse.Category? = null
    private var themeCategories: ArrayList<HomeResponse.Category>? = null
    /**
     * Holds at most one range-notice countdown. It is cancelled before a new one starts and in
     * onStop, so an old countdown cannot hide a newer notice.
     */
    private var timer:CountDownTimer? = null
    /**
     * Topic id of the selected feed tab; null means the default feed. requestHomeData resets it to
     * null, and it is passed to findGreenWay and used in the page-cache key.
     */
    private var uuid: String? = null

    /**
     * Set only when loadDataFromCache parses a stored response, and it stays true after that. The
     * error states then show the list instead of an empty view.
     */
    private var hasCache = false

    /**
     * Raw data of the last successful newHome reply, assigned before any validity check. It is
     * written to storage in onStop and when the fragment is hidden.
     */
    private var cacheData: HomeResponse2? = null

    private var scenicId: String? = ""

    private val spCacheFile = "sp_main_cache"
    /**
     * Storage key shared by saveToCache (write) and loadDataFromCache (read).
     */
    private val keyMainCache = "key_main_cache"

    /**
     * Feed message codes are kept apart from the home-level codes 1 to 5 handled by the same
     * handler. 10000 shows a first page, 10001 means the first page failed, 10002 appends a later
     * page, and 10003 means a later page failed.
     */
    private val msgFeedList = 10000
    private val msgFeedListMore = 10001
    private val msgFeedListData = 10002
    private val msgFeedListMoreFailure = 10003
    private var lastScenicName = ""

    /**
     * 1-based page index for findGreenWay. It is reset to 1 for a first page and incremented for
     * each later page. After a failed later page it is decremented, so if page 3 fails it drops to
     * 2 and the next scroll asks for page 3 again.
     */
    private var pageNum: Int = 1
    /**
     * Header models built from the home response. When uuid is null, requestRecommendList calls
     * first() on it for tabs and feed building, so it must be non-empty by then.
     */
    private var topList = arrayListOf<HomePageModel>()
    /**
     * Models of the first feed page only. Later pages go straight into the adapter through
     * appendData, so this list holds page 1 at most.
     */
    private var dataList = arrayListOf<HomePageModel>()
    private var serviceDataList = arrayListOf<ServiceResponse.ServiceData>()
    /**
     * In-memory store of first feed pages, keyed by scenic id and topic. onFeedViewAdapter reads
     * it and requestRecommendList writes it. It is cleared in onDestroy.
     */
    private val cacheUtil = MemoryCache.Companion().create()

    /**
     * Wires scrolling, pull-to-refresh and the range-notice close button. It needs the adapter and
     * layout manager from initView.
     */
    private fun initListener() {
        requireView().findViewById<MediaPlayerView>(R.id.videoView).setVisible(true)
        // The adapter's layout-change callback is given an action that does nothing.
        adapter.onGlobalLayoutChange = NoOpAction
        requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // One position is returned per span. Only the first column is checked, so the list
                // gets a white background once that column scrolls past item 0 and is transparent
                // at the very top.
                val postions = layoutManager.findFirstVisibleItemPositions(null)
                if (postions[0] != 0) {
                    recyclerView.setBackgroundResource(R.color.white)
                } else {
                    recyclerView.setBackgroundResource(R.color.transparent)
                }
            }
        })

        requireView().findViewById<CustomPtrFrameLayout>(R.id.fragment_home_ptr_home_layout).setPtrHandler(object : RefreshHandler {

            // Pull-to-refresh is allowed only when the full-screen loading view is hidden and the
            // list cannot scroll further up, that is, it is at its top.
            override fun checkCanDoRefresh(frame: CustomPtrFrameLayout, content: View, header: View): Boolean {
                return requireView().findViewById<LoadingView>(R.id.homeLoadingView).visibility != View.VISIBLE &&
                        !requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).canScrollVertically(-1)
            }

            override fun onRefreshBegin(frame: CustomPtrFrameLayout) {

                // Clears the global scenic id before reloading. The false argument keeps the
                // loading view hidden and makes failures only end the refresh spinner.
                GreenwayApplication.scenicList?.id = ""
                pageNum = 1
                requestHomeData(false)
            }
        })
        requireView().findViewById<ImageView>(R.id.user_range_close).setOnClickListener {
            // Only hides the notice. A running countdown is left to finish on its own.
            requireView().findViewById<LinearLayout>(R.id.user_range).visibility = View.GONE
        }

    }

    private fun initView() {
        // Horizontal drags do not start a pull-to-refresh, so sideways gestures inside the list
        // are not taken over.
        requireView().findViewById<CustomPtrFrameLayout>(R.id.fragment_home_ptr_home_layout).disableWhenHorizontalMove(true)

        adapter = FindFeedAdapter(requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView))
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items between
        // spans after layout, so cards keep their column.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager!!.orientation = StaggeredGridLayoutManager.VERTICAL
        layoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).layoutManager = layoutManager

        // Gaps are given in dp and converted to pixels for the item decoration.
        val horizontalSpacing = DrawableUtils.dpToPx(10.0f).toInt()
        val verticalSpacing = DrawableUtils.dpToPx(12.0f).toInt()
        val marginBottom = DrawableUtils.dpToPx(20f).toInt()
        val homeItemDecoration = HomeItemDecoration(marginBottom, horizontalSpacing, verticalSpacing)
        requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).addItemDecoration(homeItemDecoration)

        requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).adapter = adapter
        // The adapter receives the layout manager it works with.
        adapter!!.setLayoutManager(layoutManager)
        // Retry from the full-screen error view reloads with the loading view shown.
        requireView().findViewById<LoadingView>(R.id.homeLoadingView).setRetryAction {
            requestHomeData(true)
        }

        // Load more asks for the next page only while the last page had items.
        adapter.addOnMoreListener {
            if(hasMore) {
                requestRecommendList(false)
            }
        }
    }

    /**
     * Reads the JSON written by saveToCache and passes it through processHomeData with scenic and
     * code both false. A valid cache therefore rebuilds the top sections and posts message 1,
     * which starts a fresh first-page feed request. Any parse or view error is logged and
     * swallowed, and hasCache is then left unchanged.
     */
    private fun loadDataFromCache() {
        try {
            val jsonCache = MmkvCache.instance.cache
            val dataJson = jsonCache.getString(keyMainCache, "")
            val response = Gson().fromJson(dataJson, HomeResponse2::class.java)
            if (response != null) {
                hasCache = true
                processHomeData(response, false, false)
            }
        } catch (e: Exception) {
            LogHelper.error(e)
        }

    }

    /**
     * Fetches service entries of type "3" for the current scenic. On success it refills
     * serviceDataList and posts message 1; when the body has no data it posts message 2 first, and
     * then 1.
     */
    private fun requestData() {

        scenicId = GreenwayApplication.scenicList?.id
        Log.e("tmorgan", " 景区id == "+scenicId)
        ApiEndpoints.getApiAltInterceptor().getServiceList("3",scenicId?:"").observe(viewLifecycleOwner, Observer {
            when (it) {
                is ApiSuccessResponse -> {
                    serviceDataList.clear()
                    val responseData = it.body
                    val serviceData = responseData.data
                    if (serviceData != null) {
                        serviceDataList.clear()
                        serviceDataList.addAll(serviceData)
                    }else{
                        handler.sendEmptyMessage(2)
                    }
                    handler.sendEmptyMessage(1)
                }
            }
        })

    }

    @SuppressLint("SetTextI18n")
    private val handler = Handler { msg ->
        if (!isActivityEnable()) {
            return@Handler false
        }
        // 5 shows the full-screen loading view and hides the list.
        if (msg.what == 5) {
            requireView().findViewById<LoadingView>(R.id.homeLoadingView).showLoading()
            requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).visibility = View.GONE
        } else if (msg.what == 3) {
            requireView().findViewById<CustomPtrFrameLayout>(R.id.fragment_home_ptr_home_layout).refreshComplete()
            loadDataFromCache()
            if (hasCache) {
                requireView().findViewById<LoadingView>(R.id.homeLoadingView).dismiss()
                requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).visibility = View.VISIBLE
                return@Handler false
            }
            requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).visibility = View.GONE
            requireView().findViewById<LoadingView>(R.id.homeLoadingView).setText(CodeUtil.getString(R.string.no_data))
        } else if (msg.what == 4) {
            requireView().findViewById<CustomPtrFrameLayout>(R.id.fragment_home_ptr_home_layout).refreshComplete()
            loadDataFromCache()
            if (hasCache) {
                requireView().findViewById<LoadingView>(R.id.homeLoadingView).dismiss()
                requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).visibility = View.VISIBLE
                return@Handler false
            }
            requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).visibility = View.GONE
            requireView().findViewById<LoadingView>(R.id.homeLoadingView).showNoNetwork()
        } else if (msg.what == 2) {
            requireView().findViewById<CustomPtrFrameLayout>(R.id.fragment_home_ptr_home_layout).refreshComplete()
            loadDataFromCache()
            if (hasCache) {
                requireView().findViewById<LoadingView>(R.id.homeLoadingView).dismiss()
                requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).visibility = View.VISIBLE
                return@Handler false
            }
            requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).visibility = View.GONE
            requireView().findViewById<LoadingView>(R.id.homeLoadingView).showError()
        } else if (msg.what == 1) {
            requireView().findViewById<LoadingView>(R.id.homeLoadingView).dismiss()
            requireView().findViewById<CustomPtrFrameLayout>(R.id.fragment_home_ptr_home_layout).refreshComplete()
            requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).visibility = View.VISIBLE


            // current == "1" marks a response for a matched scenic. Its id and name then become
            // the activity's scenic and the adapter's scenic id; otherwise the guide title is used
            // with an empty id.
            val isRec = homeData?.current == "1"
            if (activity != null && activity is MainActivity) {
                if (isRec) {

                    val id = FormatUtils.nullToEmpty(homeData?.scenicId)
                    val name = FormatUtils.nullToEmpty(homeData?.scenicName)

                    (activity as MainActivity).mScenic = Scenic(id, name)
                    adapter.setScenic(id)


                } else {

                    (activity as MainActivity).mScenic = Scenic("", CodeUtil.getString(R.string.home_guide_title))
                    adapter.setScenic("")

                }
            }

            requireView().findViewById<HomeFeedTypeView>(R.id.homePinnerView).visibility = View.GONE
            // The current content is shown first. dataList is then cleared and set again, so only
            // the top sections stay visible while both tab views show loading and the first feed
            // page is requested.
            adapter.setData(topList, dataList)
            adapter.setOnMoreFooterVisible(false)
            dataList.clear()
            adapter.setData(topList, dataList)
            requireView().findViewById<HomeFeedTypeView>(R.id.homePinnerView).showLoading()
            adapter.feedTypeView?.showLoading()
            requestRecommendList(true)
        } else if (msg.what == msgFeedList) {
            requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).visibility = View.VISIBLE

            // Visibility is read before showContent changes anything. When the pinned tab bar was
            // showing, the list is scrolled so the feed starts just below the title container
            // instead of jumping to the top.
            val isFeedTypeViewVisible = requireView().findViewById<HomeFeedTypeView>(R.id.homePinnerView).visibility == View.VISIBLE
            requireView().findViewById<HomeFeedTypeView>(R.id.homePinnerView).showContent()
            adapter.isError = (false)
            adapter.feedTypeView?.showContent()
            adapter.setData(topList, dataList)
            // An empty first page turns load-more off.
            this.hasMore = dataList.isNotEmpty()
            adapter.setOnMoreFooterVisible(true)
            adapter.setFootViewAndMore(hasMore, false)
            if(isFeedTypeViewVisible){
                layoutManager.scrollToPositionWithOffset(lastTopIndex, requireView().findViewById<FrameLayout>(R.id.home_title_container).bottom)
            }
        } else if (msg.what == msgFeedListData) {
            requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).visibility = View.VISIBLE
            // obj carries the page built in requestRecommendList. It is appended after the
            // existing items, and the footer stays active while hasMore is true.
            msg.obj?.let {
                adapter.appendData(it as? ArrayList<HomePageModel>)
            }
            requireView().findViewById<HomeFeedTypeView>(R.id.homePinnerView).showContent()
            adapter.feedTypeView?.showContent()
            adapter.setOnMoreFooterVisible(true)
            adapter.setFootViewAndMore(hasMore, false)
        } else if (msg.what == msgFeedListMore) {
            // The first page failed. The in-list tab view shows an error and the feed is emptied,
            // so only the top sections remain.
            requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).visibility = View.VISIBLE
            adapter.setOnMoreFooterVisible(false)
            adapter.setFootViewAndMore(true, false)

            adapter.feedTypeView?.showError()
            dataList.clear()
            adapter.setData(topList, dataList)
        } else if (msg.what == msgFeedListMoreFailure) {
            // A later page failed. The second argument puts the footer in its failure state and
            // leaves earlier pages in place.
            requireView().findViewById<NestRecyclerView>(R.id.homeRecycleView).visibility = View.VISIBLE
            adapter.setOnMoreFooterVisible(true)
            adapter.setFootViewAndMore(true, true)
        }

        true
    }

    /**
     * Location is started through MainActivity only when the fragment is attached to one.
     */
    private fun startLocation3() {
        if(activity!=null && activity is MainActivity){
            (activity as MainActivity).startLocation()
        }
    }

    /** 重写 */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_new_find, container, false)
    }

    /**
     * Releases the player and tab views if a view still exists, and empties the page cache.
     */
    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<MediaPlayerView>(R.id.videoView)?.release()
        view?.findViewById<HomeFeedTypeView>(R.id.homePinnerView)?.destroy()
        adapter.feedTypeView?.destroy()

        cacheUtil.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedTypeRetry(event: HomeFeedTypeView.FeedTypeRetryEvent) {
        requireView().findViewById<HomeFeedTypeView>(R.id.homePinnerView).showLoading()
        adapter.feedTypeView?.showLoading()
        requestRecommendList(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onFeedViewAdapter(event: HomeFeedTypeView.FeedViewAdapter) {
        uuid = event.topicId
        val scenicID = GreenwayApplication.scenicList?.id?:""
        Log.e("tmorgan", " scenicID == "+scenicID)
        // Built the same way as the key written in requestRecommendList.
        val cacheKey = if(uuid==null) "$scenicID-1" else "$scenicID:$uuid"
        val cacheData = cacheUtil.get<List<HomePageModel>>(cacheKey)
        if(cacheData!=null) {
            pageNum = 1
            dataList.clear()
            dataList.addAll(cacheData)
            handler.sendEmptyMessage(msgFeedList)
            return
        }

        if(requireView().findViewById<HomeFeedTypeView>(R.id.homePinnerView).visibility==View.VISIBLE) {
            requireView().findViewById<HomeFeedTypeView>(R.id.homePinnerView).showLoading()
        }else {
            adapter.feedTypeView?.showLoading()
        }
        requestRecommendList(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPushMessage(scenic: ScenincMsgResponse.ScenincMsgData) {

        // Push messages open a dialog only while this page is visible and the range notice is not
        // showing, so the two do not overlap.
        if (this.getUserVisibleHint()) {
            if (requireView().findViewById<LinearLayout>(R.id.user_range).visibility==View.GONE) {

                ScenicMessageDialog.show(activity as MainActivity, scenic)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChange(event: LocationRefreshEvent) {

        // With no scenic name selected, the scenic picker opens, but the home data is reloaded
        // either way.
        if(GreenwayApplication.scenicList?.name?.isEmpty() == true){
            ExchangeScenicActivity.open("0")
        }

        requestHomeData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mediaTouchEvent(event: VideoTouchEvent) {
    }

    override fun onStop() {
        // Stores the last response before stopping. The timer is cancelled so its onFinish cannot
        // touch the view after the stop.
        if (cacheData != null) {
            saveToCache(cacheData!!)
        }
        super.onStop()
        timer?.cancel()
        timer=null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRangeChange(ls: JudgingUserState) {
        BuglyLog.d("自动切换功能", "触发首页弹窗逻辑 ${getUserVisibleHint()}")
            // 判断是前台中显示的首页页面才进行处理
        if (getUserVisibleHint()) {
            BuglyLog.d("自动切换功能", "当前展示首页页面")
            if(!ls.isEnabled){
                BuglyLog.d("自动切换功能", "展示自动（没有切换）切换信息")
                requestHomeData(true, true)
            }else{
                BuglyLog.d("自动切换功能", "展示手动（有切换按钮）切换信息")
                requireView().findViewById<LinearLayout>(R.id.user_range).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.user_range_msg).text= CodeUtil.getStringFormat(R.string.user_range_exchange,GreenwayApplication.scenicList?.name.toString())
                requireView().findViewById<TextView>(R.id.user_range_btn).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.user_range_btn).setOnClickListener {
                    requestHomeData(true)
                    requireView().findViewById<LinearLayout>(R.id.user_range).visibility = View.GONE
                }
                timer?.cancel()
                // 5000 ms total with 1000 ms ticks. Only onFinish does work, hiding the notice
                // after five seconds.
                timer = object : CountDownTimer(5000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        requireView().findViewById<LinearLayout>(R.id.user_range).visibility = View.GONE
                        timer = null
                    }
                }.start()
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView must come before initListener because the listeners use the adapter and layout
        // manager it creates.
        initViewBinding()
        onViewReset(null)
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        //初始化views
        initView()
        //初始化
        initListener()

        // When SportDetailCacheManager reports a sport detail, a dialog for it is shown over the
        // screen.
        if(SportDetailCacheManager.INSTANCE.isSportDetail()){
            activity?.let {
                it.supportFragmentManager.let {
                    SportDetailCacheDialog.Companion().newInstance().showWithoutTag(it)
                }
            }
        }

        // Deferred with post, so the location check and the first load run after the view is
        // attached.
        view.post {

            LocationPermissionKt.onlyCheckLocation(requireContext(), getString(R.string.open_location_tip)) {
                startLocation3()
                // With no last known fix, the loading view is shown and the location check runs.
                // If it reports true, one fix is requested and data loads when it arrives,
                // whatever its state; otherwise data loads at once. Each path asks for the range
                // notice (scenic = true).
                val latitude = LocationManager.getLastKnownLocation()?.getLatitude()

                if (latitude == null) {
                    //显示 加载中
                    handler.sendEmptyMessage(5)
                    LocationPermissionKt.checkLocationMovement({
                        if (it) {
                            LocationManager.startLocationOnce(callback = object : LocationCallback {
                                override fun locationInfo(state: Boolean, location: TencentLocation) {
                                    requestHomeData(true, true)
                                }

                            })
                        } else {
                            requestHomeData(true, true)
                        }
                    }
                    )
                } else {
                    requestHomeData(true, true)
                }
            }

        }

    }

    /**
     * code = true shows the loading view and sends failures to the full-screen error states. code
     * = false is the pull-to-refresh path, where failures only end the spinner. scenic is passed
     * through to processHomeData to request the range notice. uuid is cleared, so the next feed is
     * the default one.
     */
    private fun requestHomeData(code: Boolean, scenic: Boolean = false) {

        uuid = null
        if (code) {
            handler.sendEmptyMessage(5)
        }
        ApiEndpoints.getApiAltInterceptor().newHome().observe(viewLifecycleOwner, Observer {
            when (it) {
                is ApiSuccessResponse -> {
                    val responseData = it.body

                    cacheData = responseData?.data
                    processHomeData(responseData.data!!, scenic,code)
                }
                is ApiErrorResponse -> {
                    if (code) {
                        handler.sendEmptyMessage(2)

                    } else {
                        requireView().findViewById<CustomPtrFrameLayout>(R.id.fragment_home_ptr_home_layout).refreshComplete()
                    }
                }
                is ApiNotNetworkResponse -> {
                    //处理网络请求失败逻辑
                    if (code) {
                        handler.sendEmptyMessage(4)
                    } else {
                        requireView().findViewById<CustomPtrFrameLayout>(R.id.fragment_home_ptr_home_layout).refreshComplete()
                    }
                }
            }
        })
    }

    /**
     * A valid response rebuilds topList, picks the banner, posts message 1, may seed the global
     * scenic, and shows or hides the range notice. An invalid one leads to error message 2 on the
     * loading path, or only ends the spinner on the refresh path.
     */
    private fun processHomeData(data: HomeResponse2, scenic: Boolean,code:Boolean) {
        if (data.isValid()) {
            homeData = data
            topList.clear()
            dataList.clear()
            topList.addAll(HomePageModelKt.initModel(data))
            // With no top models this is -1.
            lastTopIndex = topList.size - 1

            // Banner type 1 is a still image and the video is hidden. Any other type plays content
            // as video through showBanner.
            if (data.banner!!.type == 1) {
                requireView().findViewById<AsyncImageView>(R.id.imageView).setVisible(true)

                requireView().findViewById<MediaPlayerView>(R.id.videoView).setVisible(false)
                requireView().findViewById<AsyncImageView>(R.id.imageView).setUrl(data.banner!!.content)
            } else {
                requireView().findViewById<AsyncImageView>(R.id.imageView).setVisible(false)
                requireView().findViewById<MediaPlayerView>(R.id.videoView).setVisible(true)
                showBanner(data.banner!!)
            }

            // Message 1 is queued, so it runs after the rest of this method, including the
            // global-scenic setup below.
            handler.sendEmptyMessage(1)

            // When no scenic is selected yet and the response is for a matched scenic, that scenic
            // becomes the global selection, using the last known coordinates.
            if(GreenwayApplication.scenicList==null && data.current=="1"){
                val scenicData = ScenicList()
                scenicData.selected = true
                scenicData.id = data.scenicId
                scenicData.latitude = LocationManager.getLastKnownLocation()?.latitude.toString()
                scenicData.longitude = LocationManager.getLastKnownLocation()?.longitude.toString()
                scenicData.name = data.scenicName
                GreenwayApplication.scenicList = scenicData
            }


            //处理用户范围弹框
            if (scenic && this.getUserVisibleHint() && GreenwayApplication.scenicList!=null) {
                requireView().findViewById<LinearLayout>(R.id.user_range).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.user_range_msg).text= CodeUtil.getStringFormat(R.string.user_range_msg,GreenwayApplication.scenicList?.name.toString())
                timer?.cancel()
                timer = object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        requireView().findViewById<LinearLayout>(R.id.user_range).visibility = View.GONE
                        timer = null
                    }
                }.start()
            } else {
                requireView().findViewById<LinearLayout>(R.id.user_range).visibility = View.GONE
            }
        
        } else {
            if (code) {
                handler.sendEmptyMessage(2)
            } else {
                requireView().findViewById<CustomPtrFrameLayout>(R.id.fragment_home_ptr_home_layout).refreshComplete()
            }
        }
    }

    /**
     * Gson escapes HTML characters by default. The object is serialized, parsed back into a tree,
     * and written again with escaping disabled, so characters such as < and & are stored as they
     * are. Returns true when the write succeeds.
     */
    private fun saveToCache(data: HomeResponse2): Boolean {
        val keyUtil = GsonBuilder().disableHtmlEscaping()
        val encodeKey = keyUtil.create()
        val jsonElement = Gson().toJson(data)
        val encode = JsonParser().parse(jsonElement)
        try {
            val jsonCache = MmkvCache.instance.cache
            val decodeData = encodeKey.toJson(encode)
            jsonCache.encode(keyMainCache, decodeData)
            return true
        } catch (e: Exception) {
            LogHelper.error(e)
        }

        return false
    }

    fun showBanner(data: Banner) {
        // Any earlier playback is released before the player is set up again.
        if (!requireView().findViewById<MediaPlayerView>(R.id.videoView).isReleased()) {
            requireView().findViewById<MediaPlayerView>(R.id.videoView).release()
        }
        val url = data.content
        requireView().findViewById<MediaPlayerView>(R.id.videoView).setIsCache(true)
        requireView().findViewById<MediaPlayerView>(R.id.videoView).setKeepScreen(false)
        // Each banner plays from the start and does not take audio focus.
        requireView().findViewById<MediaPlayerView>(R.id.videoView).mediaPlayer.setResumeFromLastPosition(false)
        requireView().findViewById<MediaPlayerView>(R.id.videoView).mediaPlayer.setAudioFocusEnabled(false)
        requireView().findViewById<MediaPlayerView>(R.id.videoView).playVideoWithImage(url, data.title, null, false, true, false, true, false, true)
        requireView().findViewById<MediaPlayerView>(R.id.videoView).mediaPlayer.start()
        requireView().findViewById<MediaPlayerView>(R.id.videoView).controllerView.setIsMediaPlayerAudio(false)
        // The placeholder image stays up until the player reports STATE_PLAYING. STATE_ERROR
        // brings the image back and hides the video.
        requireView().findViewById<AsyncImageView>(R.id.imageView).setVisible(true)
        requireView().findViewById<AsyncImageView>(R.id.imageView).setDrawableRes(R.drawable.bg_home)
        requireView().findViewById<MediaPlayerView>(R.id.videoView).setOnIMediaPlayerViewListener(object : IMediaPlayerViewListener {
            // Callbacks go through view?, so a state change after the view is destroyed does
            // nothing.
            override fun onPlayStateChanged(type: Int) {
                if (type == TxVodPlayer.STATE_ERROR) {
                    view?.findViewById<AsyncImageView>(R.id.imageView)?.setVisible(true)
                    view?.findViewById<MediaPlayerView>(R.id.videoView)?.setVisible(false)
                    view?.findViewById<AsyncImageView>(R.id.imageView)?.setDrawableRes(R.drawable.bg_home)
                }

                when (type) {
                    TxVodPlayer.STATE_ERROR -> {
                        view?.findViewById<AsyncImageView>(R.id.imageView)?.setVisible(true)
                        view?.findViewById<MediaPlayerView>(R.id.videoView)?.setVisible(false)
                        view?.findViewById<AsyncImageView>(R.id.imageView)?.setDrawableRes(R.drawable.bg_home)
                    }
                    TxVodPlayer.STATE_PREPARING -> {
                        view?.findViewById<AsyncImageView>(R.id.imageView)?.setVisible(true)
                    }
                    TxVodPlayer.STATE_PLAYING -> {
                        view?.findViewById<AsyncImageView>(R.id.imageView)?.setVisible(false)
                        view?.findViewById<MediaPlayerView>(R.id.videoView)?.setVisible(true)
                    }
                }
            }
        })
    }

    private fun requestRecommendList(code: Boolean) {

        // code = true starts again at page 1 and replaces dataList; false asks for the next page,
        // which is appended through the adapter.
        this.pageNum = if (code) 1 else pageNum+1
        ApiEndpoints.getApiAltInterceptor().findGreenWay(uuid,this.pageNum).observe(viewLifecycleOwner, Observer {
            when (it) {
                is ApiSuccessResponse -> {
                    val responseData = it.body
                    val data = responseData.data
                    if(data?.items!=null) {
                        adapter.isError = (false)
                        this.hasMore = !(data?.items.isNullOrEmpty())
                        // The first top model and the response topics are mixed in only for the
                        // default feed (uuid null). For a topic tab only the items are used.
                        val feedList = HomePageModelKt.createGreenWayModel(if(uuid==null) topList.first() else null, if(uuid==null) data?.topics else null, data.items!!)
                        if (code) {
                            this.dataList.clear()
                            this.dataList.addAll(feedList)
                            //缓存数据
                            val scenicID = GreenwayApplication.scenicList?.id?:""
                            // This key must match the one built in onFeedViewAdapter or cached
                            // pages are never found. For example, scenic id "12" with no topic
                            // gives "12-1", and topic "7" gives "12:7".
                            val cacheKey = if(uuid==null) "$scenicID-1" else "$scenicID:$uuid"
                            // toList stores a copy, so later clears of dataList leave the cached
                            // page intact.
                            cacheUtil.put(cacheKey, dataList.toList())
                            if(uuid==null) {
                                // Tabs from the first top model are set on the pinned tab bar only
                                // for the default feed.
                                val findTabs = topList.first().findTabs
                                if(findTabs!=null) {
                                    requireView().findViewById<HomeFeedTypeView>(R.id.homePinnerView).setTabs(findTabs)
                                }
                            }
                            handler.sendEmptyMessage(msgFeedList)
                        } else {
                            handler.obtainMessage(msgFeedListData, feedList).sendToTarget()
                        }
                    } else if (code) {
                        // An empty first page clears the feed, and message 10000 then turns
                        // load-more off because dataList is empty.
                        dataList.clear()
                        handler.sendEmptyMessage(msgFeedList)
                     } else {
                        // A later page without items stops load-more and appends nothing.
                        this.hasMore = false
                        handler.obtainMessage(msgFeedListData, listOf<HomePageModel>()).sendToTarget()
                    }
                }
                is ApiErrorResponse -> finishLoadMore(code)
                is ApiNotNetworkResponse -> finishLoadMore(code)
            }
        })
    }

    /**
     * hasMore is set back to true so a later scroll can retry. A first-page failure marks the
     * adapter as errored and posts 10001. A later-page failure undoes the page increment and posts
     * 10003.
     */
    private fun finishLoadMore(code: Boolean) {
        hasMore = true

        if (code) {
            adapter.isError = (true)
            handler.sendEmptyMessage(msgFeedListMore)
        } else {
            this.pageNum--
            handler.sendEmptyMessage(msgFeedListMoreFailure)
        }
    }


    override fun onInvisible() {
        // Location updates stop while the page is not visible, and onVisible restarts them.
        super.onInvisible()
        if(activity!=null && activity is MainActivity){
            (activity as MainActivity).endLocation()
        }
    }

    /**
     * When hidden, the last response is stored and the video is paused. When shown again, playback
     * resumes only for banner type 2.
     */
    override fun onFragmentVisible(userVisible: Boolean) {
        if (!userVisible) {
            if (cacheData != null) {
                saveToCache(cacheData!!)
            }

            view?.findViewById<MediaPlayerView>(R.id.videoView)?.pause2()
        } else {
            if (homeData?.banner != null && homeData?.banner?.type == 2) {
                view?.findViewById<MediaPlayerView>(R.id.videoView)?.mediaPlayer?.start()
            }
        }
    }

    fun getUuid(): String? {
        return uuid
    }

    override fun onVisible() {
        super.onVisible()
        startLocation3()
    }

    /**
     * The value is read by the next requestRecommendList call and by the page-cache key.
     */
    fun setUuid(uuid: String?) {
        this.uuid = uuid
    }

    override fun locationInfo(state: Boolean, info: TencentLocation) {
    }

    /**
     * Unregistering here stops EventBus handlers from reaching a fragment without a view, where
     * requireView would throw.
     */
    override fun onDestroyView() {
        view?.findViewById<MediaPlayerView>(R.id.videoView)?.release()
        view?.findViewById<HomeFeedTypeView>(R.id.homePinnerView)?.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
