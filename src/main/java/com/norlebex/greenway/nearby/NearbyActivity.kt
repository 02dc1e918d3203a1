/*
 * Shows nearby hotels and eateries in two tabs that share one RecyclerView, with a banner above
 * them. onCreate loads the tab and banner data first, shows only the tabs named in the reply, and
 * clicks whichever one comes first. That click sets currentType and either reattaches the
 * adapter's cached items or fetches page 1. Load-more callbacks fetch later pages using a page
 * counter for each tab. Each network result is turned into a numeric message, and
 * NearbyHandlerCallback maps that message to a loading, empty, error or content state.
 */
package com.norlebex.greenway.nearby

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CheckedTextView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.nearby.NearbyAdapter
import app.config.ApiEndpoints.apiDefault
import com.norlebex.greenway.ui.ScenicMessageDialog
import app.util3.CodeUtil
import androidx.core.content.ContextCompat

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.PeripheryListItem
import com.norlebex.greenway.network.model.ScenincMsgResponse
import com.norlebex.greenway.network.model.TabTypeListItem
import com.norlebex.greenway.ui.SearchGuideActivity
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.TitleBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.norlebex.greenway.widget.cycleview.NearbyBannerViewPager as NearbyBannerView

class NearbyActivity : BaseActivity() {

    companion object {
        /**
         * Named codes for the list's own loading view; the banner-level states use the bare
         * numbers 1 to 7 in the handler.
         */
        const val MSG_NO_DATA = 1000
        const val MSG_LOADING = 1001

        /**
         * Opens this screen through the Router with a component URI for this class, not with a
         * direct Intent.
         */
        fun start(context: Context) {
            Router.getDefault()
                .startRoute(context, RouteUri.createComponentUri(NearbyActivity::class.java))
        }
    }


    /**
     * Both adapters are built on the same RecyclerView, and only the one for currentType is
     * attached; the other keeps its items so switching back needs no new request.
     */
    private lateinit var hotelAdapter: NearbyAdapter
    private lateinit var restaurantAdapter: NearbyAdapter
    /**
     * Holds the last page fetched for each tab; request pre-increments it for a load-more, and
     * message 7 steps it back when that page fails.
     */
    private var hotelPage: Int = 1
    private var restaurantPage: Int = 1
    /**
     * Holds "hotel" or "repast"; every check compares against "hotel", so any other value picks
     * the restaurant adapter.
     */
    private var currentType: String = "hotel"

    //1000 No data  1001 loading bar
    private val handler = Handler(NearbyHandlerCallback())


    //customize checked
    private fun CheckedTextView.setCustomChecked(checked: Boolean) {
        // setCompoundDrawables draws nothing unless the drawable's bounds are set, so bounds come
        // from its minimum size; the indicator sits below the text.
        this.isChecked = checked
        if (checked) {
            val drawable = ContextCompat.getDrawable(this.context, R.drawable.nearby_indicator)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            this.setCompoundDrawables(null, null, null, drawable)

        } else {
            this.setCompoundDrawables(null, null, null, null)
        }

        this.typeface = if (checked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT


    }


    /**
     * Appends a further page; the adapter is attached only if it belongs to the visible tab, so a
     * late reply for the other tab updates that tab's items without replacing the shown list.
     */
    private fun setAdapter(data: ArrayList<PeripheryListItem>, adapter: NearbyAdapter) {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        if (adapter == (if (currentType == "hotel") hotelAdapter else restaurantAdapter)) {
            recyclerView.adapter = adapter
        }
        // Builds a new list of old plus new items; with 10 shown and 4 arriving, the adapter holds
        // 14, and because 4 < 10 both footer calls get true.
        adapter.data = ArrayList(adapter.data.orEmpty() + data)
        adapter.notifyDataSetChanged()
        adapter.setFootViewAndMore(data.size < 10, false)
        adapter.setOnMoreFooterVisible(data.size < 10)
    }

    /**
     * Returns false without touching views once the activity is finishing; codes 1 to 5 drive the
     * banner loading view and nearby_layout, while 7, 1000 and 1001 drive loadingViewData and the
     * list.
     */
    inner class NearbyHandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message?): Boolean {

            if (isFinishing || msg == null) return false
            when (msg.what) {
                1 -> {//Data has been loaded successfully
                    findViewById<LoadingView>(R.id.loadingView).dismiss()
                    findViewById<LoadingView>(R.id.loadingViewData).dismiss()
                    findViewById<ConstraintLayout>(R.id.nearby_layout).visibility = VISIBLE
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = VISIBLE
                }
                2 -> {//Request error
                    findViewById<ConstraintLayout>(R.id.nearby_layout).visibility = GONE
                    findViewById<LoadingView>(R.id.loadingView).showError()
                }
                3 -> {//Banner Has no data
                    findViewById<ConstraintLayout>(R.id.nearby_layout).visibility = GONE
                    findViewById<LoadingView>(R.id.loadingView).showEmpty(
                        CodeUtil.getString(R.string.no_data), R.drawable.ic_loading_no_data
                    )
                }
                4 -> {//no internet connection
                    findViewById<ConstraintLayout>(R.id.nearby_layout).visibility = GONE
                    findViewById<LoadingView>(R.id.loadingView).showNoNetwork()
                }
                5 -> {//Banner loading
                    findViewById<LoadingView>(R.id.loadingView).showLoading()
                    findViewById<ConstraintLayout>(R.id.nearby_layout).visibility = GONE
                }
                7 -> {//Page data missing, roll back the page number
                    findViewById<LoadingView>(R.id.loadingViewData).dismiss()
                    val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
                    recyclerView.visibility = VISIBLE
                    if (currentType == "hotel") {
                        // Undoes the pre-increment from request, so the next load-more asks for
                        // the same page again: hotelPage 2 becomes 3 for the request, falls back
                        // to 2 on failure, then becomes 3 again on retry.
                        hotelPage--
                    } else {
                        restaurantPage--
                    }
                    val nearbyAdapter = if (currentType == "hotel") {
                        hotelAdapter
                    } else {
                        restaurantAdapter

                    }
                    // Calls setFootViewAndMore with both flags true on the visible tab's adapter,
                    // after its page counter has been stepped back.
                    nearbyAdapter.setFootViewAndMore(true, true)
                }
                MSG_NO_DATA -> {//Recyclerview has no data
                    val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
                    recyclerView.visibility = GONE
                    findViewById<LoadingView>(R.id.loadingViewData).showEmpty(
                        CodeUtil.getString(R.string.no_data)
                    )

                }
                MSG_LOADING -> {//loading
                    findViewById<LoadingView>(R.id.loadingViewData).showLoading()
                    val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
                    recyclerView.visibility = GONE

                }
            }

            return true
        }
    }

    /**
     * initView must run before initListener and requestBanner, because their callbacks use the
     * lateinit adapters it creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nearby)
        // Paired with the unregister in onDestroy, so pushed messages reach this activity only
        // while it exists.
        EventBus.getDefault().register(this)
        initView();
        initListener();
        requestBanner();
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it opens a dialog; the message is dropped if another
     * activity is on top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPushMessage(
        pushMessageData: ScenincMsgResponse.ScenincMsgData
    ) {
        //Only show the message while this activity is in the foreground
        if (!isFinishing && isTopActivity(
                NearbyActivity::class.java.name
            )
        ) {
            ScenicMessageDialog.show(this, pushMessageData)
        }
    }

    private fun initView() {
        // Retrying from the banner error view restarts the whole flow, tabs included, not just the
        // list.
        findViewById<LoadingView>(R.id.loadingView).setOnRetryListener {
            requestBanner()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // The second argument, 0 or 1, is the only difference between the two adapters at
        // construction.
        hotelAdapter = NearbyAdapter(recyclerView, 0)
        restaurantAdapter = NearbyAdapter(recyclerView, 1)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // Each load-more passes isFirst false, so request moves that tab's page counter forward
        // before fetching.
        hotelAdapter.addOnMoreListener {
            request(false, "hotel")
        }
        restaurantAdapter.addOnMoreListener {
            request(false, "repast")
        }
        findViewById<TitleBar>(R.id.title_bar).showRight(R.drawable.ic_20_search) {
            // Passes 4 to the search screen for the hotel tab and 3 otherwise.
            SearchGuideActivity.launchWithType(
                this, if (currentType == "hotel") 4 else 3, false
            )

        }
    }

    private fun initListener() {
        val clickListener = View.OnClickListener {
            // Both tabs are updated on every click, so only the clicked one ends up checked, bold
            // and underlined by the indicator.
            findViewById<CheckedTextView>(R.id.nearby_hotel).setCustomChecked(it == findViewById<CheckedTextView>(
                R.id.nearby_hotel))
            findViewById<CheckedTextView>(R.id.nearby_food).setCustomChecked(it == findViewById<CheckedTextView>(
                R.id.nearby_food))

            // The when matches by view identity, so only the two tab views change currentType.
            when (it) {
                findViewById<CheckedTextView>(R.id.nearby_hotel) -> {//hotel
                    currentType = "hotel"
                    notifyRecyclerView(hotelAdapter)
                }
                findViewById<CheckedTextView>(R.id.nearby_food) -> {//repast
                    currentType = "repast"
                    notifyRecyclerView(restaurantAdapter)

                }

            }
        }
        findViewById<CheckedTextView>(R.id.nearby_hotel).setOnClickListener(clickListener)
        findViewById<CheckedTextView>(R.id.nearby_food).setOnClickListener(clickListener)

    }

    // Show the adapter's data, or request it when the adapter is empty
    private fun notifyRecyclerView(adapter: NearbyAdapter?) {
        // Comparing with false covers three cases at once: a null adapter or null data makes the
        // left side null, and an empty list makes it true; both count as "needs a request".
        if (adapter?.data?.isNullOrEmpty() != false) {//Reacquire data
            // The no-data message is queued before request queues MSG_LOADING, so the handler
            // shows the empty state and then replaces it with the loading state.
            handler.sendEmptyMessage(MSG_NO_DATA)
            request(true, currentType)

        } else {
            findViewById<LoadingView>(R.id.loadingView).dismiss()
            findViewById<RecyclerView>(R.id.recyclerView).visibility =
                VISIBLE
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        }

    }

    /**
     * request Banner and get the data
     */
    private fun requestBanner() {
        // Message 5 hides nearby_layout and shows the page-wide loader until the tab reply
        // arrives.
        handler.sendEmptyMessage(5)
        apiDefault.getTabType()
            .observe(this, Observer { apiResponse ->
                when (apiResponse) {
                    is ApiSuccessResponse -> {
                        val tabBean = apiResponse.body.data
                        if (tabBean != null) {
                            // The banner shows only when the reply carries images; the tabs are
                            // handled separately below.
                            if (tabBean.img.isNullOrEmpty()) {
                                findViewById<RelativeLayout>(R.id.nearby_banner_hbv).visibility =
                                    GONE
                            } else {
                                findViewById<RelativeLayout>(R.id.nearby_banner_hbv).visibility =
                                    VISIBLE
                                findViewById<NearbyBannerView>(R.id.nearby_banner_hbv).setData(tabBean.img)
                            }
                            // With no tabs, the screen is empty (code 3) only if there is also no
                            // banner; a banner alone still shows the layout (code 1).
                            if (tabBean.list.isNullOrEmpty()) {
                                if (tabBean.img.isNullOrEmpty()) {
                                    handler.sendEmptyMessage(3)
                                } else {
                                    handler.sendEmptyMessage(1)
                                }
                                return@Observer
                            }
                            // Every listed tab is made visible, but only the entry at index 0 is
                            // clicked, and that click starts the first list request; if that entry
                            // is neither type, no tab gets selected.
                            tabBean.list?.run {
                                forEachIndexed { index: Int, bean: TabTypeListItem ->
                                    if (bean.type == "hotel") {
                                        findViewById<CheckedTextView>(R.id.nearby_hotel).visibility = VISIBLE
                                        if (index == 0) {
                                            findViewById<CheckedTextView>(R.id.nearby_hotel).performClick()
                                        }
                                    }
                                    if (bean.type == "repast") {
                                        findViewById<CheckedTextView>(R.id.nearby_food).visibility = VISIBLE
                                        if (index == 0) {
                                            findViewById<CheckedTextView>(R.id.nearby_food).performClick()
                                        }
                                    }
                                }
                                return@Observer
                            }
                        }

                        // Reached only when the reply body has no data, because both non-null
                        // branches above return from the observer.
                        findViewById<LoadingView>(R.id.loadingView).showError()
                    }
                    is ApiNotNetworkResponse -> handler.sendEmptyMessage(4)
                    is ApiErrorResponse -> handler.sendEmptyMessage(2)
                }
            })
    }


    /**
     * request Recyclerview data
     */
    private fun request(isFirst: Boolean, type: String) {
        // Shows the list loader first; a first load always asks for page 1 and leaves the counters
        // alone, while a later load pre-increments them, so hotelPage 1 requests page 2.
        handler.sendEmptyMessage(MSG_LOADING)
        var page = if (isFirst) 1 else {
            if (type == "hotel") {
                ++hotelPage
            } else {
                ++restaurantPage
            }
        }
        // The request is sent for currentType, while the type argument chooses which adapter and
        // counter are used.
        apiDefault.getPeripheryList(currentType, page.toString(), 999999.toString())
            .observe(this, Observer { apiResponse ->
                when (apiResponse) {
                    is ApiSuccessResponse -> {
                        val list = apiResponse.body.data
                        list?.run {
                            // A first load replaces the adapter's items, or shows the list's empty
                            // view when the page has none.
                            if (isFirst) {
                                if (size > 0) {//first load
                                    updateAdapter(
                                        this, if (type == "hotel") hotelAdapter else restaurantAdapter
                                    )
                                    handler.sendEmptyMessage(1)
                                } else {
                                    handler.sendEmptyMessage(MSG_NO_DATA)
                                }
                            } else {//update data
                                if (size > 0) {
                                    setAdapter(
                                        this, if (type == "hotel") hotelAdapter else restaurantAdapter
                                    )
                                    handler.sendEmptyMessage(1)
                                } else {//Last group of data
                                    if (type == "hotel") {
                                        hotelAdapter.setOnMoreFooterVisible(true)
                                    } else {
                                        restaurantAdapter.setOnMoreFooterVisible(true)
                                    }
                                    handler.sendEmptyMessage(1)
                                }
                            }
                            return@Observer
                        }
                        //Request successful, data parsing failed
                        handler.sendEmptyMessage(if (isFirst) MSG_NO_DATA else 7)
                    }
                    is ApiNotNetworkResponse -> handler.sendEmptyMessage(4)
                    is ApiErrorResponse -> {
                        // A failed first load shows the no-data view, not the retry view used
                        // for the banner. A failed later page rolls its page number back.
                        handler.sendEmptyMessage(if (isFirst) MSG_NO_DATA else 7)
                    }
                }
            })
    }

    /**
     * Replaces the adapter's items in place, using the same visible-tab check and the same
     * under-10 end rule as setAdapter.
     */
    private fun updateAdapter(data: ArrayList<PeripheryListItem>, adapter: NearbyAdapter) {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        if (adapter == (if (currentType == "hotel") hotelAdapter else restaurantAdapter)) {
            recyclerView.adapter = adapter
        }
        adapter.data?.clear()
        adapter.data?.addAll(data)
        adapter.notifyDataSetChanged()
        adapter.setFootViewAndMore(data.size < 10, false)
        adapter.setOnMoreFooterVisible(data.size < 10)
    }


    /**
     * Looks only at the topmost running task and compares its top activity's class name; returns
     * false when no component name is available.
     */
    private fun isTopActivity(activityName: String): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var cn: ComponentName? = null
        val tasks = am.getRunningTasks(1)
        if (tasks != null) {
            cn = tasks[0].topActivity
        }
        return cn?.className?.equals(activityName) ?: false
    }


}
