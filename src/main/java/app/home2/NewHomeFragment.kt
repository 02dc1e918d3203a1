package app.home2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config.ApiEndpoints
import app.dialog3.LazyFragment
import app.search.JudgingUserState
import app.sport.util.LocationPermissionKt
import app.util3.DrawableUtils
import com.norlebex.greenway.R
import com.norlebex.greenway.event.LocationRefreshEvent
import com.norlebex.greenway.fragment.MessageEvent
import com.norlebex.greenway.home.model.HomeItemDecoration
import com.norlebex.greenway.home.model.HomePageModel
import com.norlebex.greenway.home.model.HomePageModelKt
import com.norlebex.greenway.home.model.ItemType
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout
import com.norlebex.greenway.home.widget.HomeFeedTypeView
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader
import com.norlebex.greenway.home.widget.NestRecyclerView
import com.norlebex.greenway.network.model.HomeResponse2
import com.norlebex.greenway.network.model.WeatherInfo
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.ui.MainActivity
import com.norlebex.greenway.widget.LoadingView
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import home.adapter.NewHomeAdapter
import homeview.RefreshHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home tab: the home page ("newHome": banner, notices, function icons, recommended features,
 * plays, food, routes, guides) followed by the feed of cards ("findGreenWay"), page by page, with
 * the feed's type tabs. Pull down to load it all again. The last home page is kept for the other
 * tabs ([cachedResponse], [cityText], weather).
 */
class NewHomeFragment : LazyFragment() {

    companion object {
        private var lastResponse: HomeResponse2? = null

        /** The last home page loaded, or null before the first one. */
        @JvmStatic
        fun cachedResponse(): HomeResponse2? = lastResponse

        @JvmStatic
        fun getCachedResponse(): HomeResponse2? = lastResponse

        @JvmStatic
        fun getHomeResponse(): HomeResponse2? = lastResponse

        /** The weather warning of the last home page, if it had one. */
        @JvmStatic
        fun getCachedWeather(): WeatherInfo? = lastResponse?.weather?.alarm

        @JvmStatic
        fun getWeatherInfo(): WeatherInfo? = getCachedWeather()

        /**
         * The place the home page is for: the scenic area's name when the user is inside one,
         * otherwise the district (or city) it was located in; empty before the first load.
         */
        @JvmStatic
        fun cityText(): String {
            val response = lastResponse ?: return ""
            if (response.current == "1" && !response.scenicName.isNullOrEmpty()) {
                return response.scenicName!!
            }
            return response.cityInfo?.districtName ?: response.cityInfo?.cityName ?: ""
        }

        /**
         * Outside a scenic area the top block shows the general function row (always visible);
         * inside one it shows the scenic area's own functions.
         */
        @JvmStatic
        fun useFunctionData1(): Boolean = lastResponse?.current != "1"

        @JvmStatic
        fun useFunctionData(): Boolean = !useFunctionData1()

        /** Replaces the kept home page (the page loaded, or none). */
        @JvmStatic
        fun updateCache(response: HomeResponse2?) {
            lastResponse = response
        }
    }

    private lateinit var adapter: NewHomeAdapter
    private lateinit var layoutManager: StaggeredGridLayoutManager
    private val topList = arrayListOf<HomePageModel>()
    private val dataList = arrayListOf<HomePageModel>()
    private var pageNum = 1
    private var hasMore = true
    private var topicId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<NestRecyclerView>(R.id.homeRecycleView)
        adapter = NewHomeAdapter(recyclerView)
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            HomeItemDecoration(
                DrawableUtils.dpToPx(10f).toInt(),
                DrawableUtils.dpToPx(6f).toInt(),
                DrawableUtils.dpToPx(10f).toInt()
            )
        )
        recyclerView.adapter = adapter
        adapter.setLayoutManager(layoutManager)
        adapter.addOnMoreListener {
            if (hasMore) {
                requestFeed(false)
            }
        }

        val ptrLayout = view.findViewById<CustomPtrFrameLayout>(R.id.fragment_home_ptr_home_layout)
        ptrLayout.setHeaderView(view.findViewById<HomePullToRefreshHeader>(R.id.prtRefreshHeader))
        ptrLayout.disableWhenHorizontalMove(true)
        ptrLayout.setPtrHandler(object : RefreshHandler {
            override fun checkCanDoRefresh(frame: CustomPtrFrameLayout, content: View, header: View): Boolean {
                return view.findViewById<LoadingView>(R.id.homeLoadingView).visibility != View.VISIBLE &&
                        !recyclerView.canScrollVertically(-1)
            }

            override fun onRefreshBegin(frame: CustomPtrFrameLayout) {
                requestHomeData(false)
            }
        })
        view.findViewById<LoadingView>(R.id.homeLoadingView).setRetryAction {
            requestHomeData(true)
        }
        EventBus.getDefault().register(this)
        requestHomeData(true)
        // The app's location (and with it the check whether the user is in a scenic area) starts
        // with the home tab, once the user allows it.
        view.post {
            LocationPermissionKt.onlyCheckLocation(requireContext(), getString(R.string.open_location_tip)) {
                startLocation()
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        startLocation()
    }

    private fun startLocation() {
        (activity as? MainActivity)?.startLocation()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** Loads the home page; [showLoading] covers the page while it loads (not on pull-to-refresh). */
    fun requestHomeData(showLoading: Boolean) {
        val root = view ?: return
        val loadingView = root.findViewById<LoadingView>(R.id.homeLoadingView)
        if (showLoading) {
            loadingView.showLoading()
        }
        ApiEndpoints.getApiAltInterceptor().newHome().observe(viewLifecycleOwner, Observer {
            val ptrLayout = view?.findViewById<CustomPtrFrameLayout>(R.id.fragment_home_ptr_home_layout)
            when (it) {
                is ApiSuccessResponse -> {
                    val data = it.body.data
                    if (data != null && data.isValid()) {
                        ptrLayout?.refreshComplete()
                        showHome(data)
                    } else {
                        ptrLayout?.refreshComplete()
                        if (showLoading) loadingView.showError()
                    }
                }
                is ApiNotNetworkResponse -> {
                    ptrLayout?.refreshComplete()
                    if (showLoading) loadingView.showNoNetwork()
                }
                is ApiErrorResponse -> {
                    ptrLayout?.refreshComplete()
                    if (showLoading) loadingView.showError()
                }
                else -> ptrLayout?.refreshComplete()
            }
        })
    }

    private fun showHome(data: HomeResponse2) {
        val root = view ?: return
        updateCache(data)
        root.findViewById<LoadingView>(R.id.homeLoadingView).dismiss()
        root.findViewById<TextView>(R.id.home_title_city_tv).text = cityText()
        // The find tab waits for the place before it loads its services.
        EventBus.getDefault().postSticky(MessageEvent(cityText()))
        topList.clear()
        topList.addAll(HomePageModelKt.initModel(data))
        dataList.clear()
        adapter.setScenic(if (data.current == "1") data.scenicId ?: "" else "")
        adapter.isError = false
        adapter.setData(topList, dataList)
        topicId = null
        requestFeed(true)
    }

    /** Loads the first page of the feed ([first]) or the next one. */
    private fun requestFeed(first: Boolean) {
        val page = if (first) 1 else pageNum + 1
        ApiEndpoints.getApiAltInterceptor().findGreenWay(topicId, page).observe(viewLifecycleOwner, Observer {
            when (it) {
                is ApiSuccessResponse -> {
                    pageNum = page
                    val data = it.body.data
                    val items = data?.items ?: arrayListOf()
                    hasMore = items.isNotEmpty()
                    val titleModel = topList.lastOrNull { m -> m.type == ItemType.WAY_TITLE }
                    val feed = HomePageModelKt.createGreenWayModel(
                        if (topicId == null) titleModel else null,
                        if (topicId == null) data?.topics else null,
                        items
                    )
                    adapter.isError = false
                    adapter.feedTypeView?.showContent()
                    if (first) {
                        dataList.clear()
                        dataList.addAll(feed)
                        adapter.setData(topList, dataList)
                    } else {
                        dataList.addAll(feed)
                        adapter.updateData(ArrayList(feed))
                    }
                    adapter.setFootViewAndMore(hasMore, false)
                }
                is ApiErrorResponse, is ApiNotNetworkResponse -> {
                    if (first) {
                        adapter.isError = true
                        adapter.feedTypeView?.showError()
                    } else {
                        adapter.setFootViewAndMore(true, true)
                    }
                }
                else -> Unit
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedType(event: HomeFeedTypeView.FeedViewAdapter) {
        topicId = event.topicId
        adapter.feedTypeView?.showLoading()
        requestFeed(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedTypeRetry(event: HomeFeedTypeView.FeedTypeRetryEvent) {
        requestFeed(true)
    }

    /** Another area was picked (the area picker, the car park and toilet pages): the page is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChange(event: LocationRefreshEvent) {
        requestHomeData(true)
    }

    /**
     * The range check found the user in a scenic area: the first one found loads the page at once;
     * another one is offered for 5 seconds, and the page loads when the user takes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRangeChange(ls: JudgingUserState) {
        if (!ls.isEnabled) {
            requestHomeData(true)
            return
        }
        val range = requireView().findViewById<View>(R.id.user_range)
        range.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.user_range_msg).text =
            getString(R.string.user_range_exchange, GreenwayApplication.scenicList?.name)
        requireView().findViewById<View>(R.id.user_range_btn).setOnClickListener {
            range.visibility = View.GONE
            requestHomeData(true)
        }
        range.postDelayed({ range.visibility = View.GONE }, 5000)
    }
}
