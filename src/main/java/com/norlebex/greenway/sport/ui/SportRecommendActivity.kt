/*
 * Shows recommended running and cycling routes plus route history in one horizontally snapping
 * list, switched by three tabs, with cards that open walk, run and cycling detail screens and a
 * button for uploading cached tracks. The screen needs a logged-in user: if there is none,
 * onCreate starts the login screen with request code 1, and the views, listeners and fetch are set
 * up only once onActivityResult confirms the login. request() fetches the recommendation payload,
 * builds one adapter per tab, and then clicks the running tab so showTrackList attaches that
 * adapter. An OverScrollLayout wraps the list: its open-change callback toggles the current
 * adapter's expanded state, and onOpen launches the full list for the current tab. An EventBus
 * collect-change event fetches everything again.
 */
package com.norlebex.greenway.sport.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import app.util3.DrawableUtils.dpToPxInt
import androidx.core.content.ContextCompat
import app.synotra.RecommendRouteAdapter
import app.synotra.SportRouteCollectChange
import app.nav.launchActivity
import app.nav.runIfLoggedIn
import app.nav.setThrottledClick
import app.sport.util.TrackCacheUploadManager
import app.sport.util.UploadStateListener
import app.sport.widget.UploadTipsPopupKt.uploadTipsPopup
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.widget.recyclerviewtool.DividerColorItemDecoration
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.flutter.GreenWayFlutterActivity
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.OverScrollLayout
import com.norlebex.greenway.widget.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.recyclerview.widget.LinearSnapHelper

class SportRecommendActivity : BaseActivity(), UploadStateListener, OverScrollLayout.OverScrollListener {

    companion object {
        /**
         * Goes through the router with a component URI instead of building an Intent directly.
         */
        fun start(context: Context) {
            Router.getDefault().startRoute(context, RouteUri.createComponentUri(SportRecommendActivity::class.java))
        }
    }

    /**
     * These stay null until the first successful request; showTrackList and onOpen tell which tab
     * is on screen by comparing the attached adapter against these fields.
     */
    private var trackAdapter: RecommendRouteAdapter? = null
    private var cycleAdapter: RecommendRouteAdapter? = null
    private var historyAdapter: RecommendRouteAdapter? = null
    /**
     * Assigned only in initCacheManager; the upload click and the popup dismiss callback both read
     * it.
     */
    private lateinit var trackCacheManager: TrackCacheUploadManager
    /**
     * Holds the popup currently shown, so the next upload state can dismiss it before a new one is
     * created.
     */
    private var tips: PopupWindow? = null

    /**
     * A null or empty adapter hides the list with INVISIBLE, which keeps its layout space, and
     * shows an empty text picked by identity. Before the first load the argument and trackAdapter
     * are both null, so the running-track text is chosen.
     */
    private fun showTrackList(trackList: RecommendRouteAdapter?) {
        if (trackList?.data.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.recycleView).visibility = View.INVISIBLE
            if (trackList == trackAdapter) {
                findViewById<TextView>(R.id.noTrackTip).setText(R.string.no_run_track_tip)
            } else if (trackList == cycleAdapter) {
                findViewById<TextView>(R.id.noTrackTip).setText(R.string.no_cycle_track_tip)
            } else if (trackList == historyAdapter) {
                findViewById<TextView>(R.id.noTrackTip).setText(R.string.no_history_track_tip)
            }
            findViewById<TextView>(R.id.noTrackTip).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.recycleView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.noTrackTip).visibility = View.GONE
            // Nested scrolling stays enabled only while the adapter's noMore flag is false.
            trackList?.let { findViewById<OverScrollLayout>(R.id.overScrollLayout).isNestedScroll = !it.noMore }
            // The adapter is swapped in only after visibility is settled, and only for non-empty
            // data.
            findViewById<RecyclerView>(R.id.recycleView).adapter = trackList
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.cacheUpload).setThrottledClick {
            trackCacheManager.upload()
        }

        // One listener is shared by the three tabs: the checked state is updated first, then the
        // matching adapter is shown.
        val onClickListener = View.OnClickListener { view ->
            updateTabSelection(view)
            when (view) {
                findViewById<CheckedTextView>(R.id.track) -> {
                    showTrackList(trackAdapter)
                }
                findViewById<CheckedTextView>(R.id.cycleTrack) -> {
                    showTrackList(cycleAdapter)
                }
                findViewById<CheckedTextView>(R.id.historyTrack) -> {
                    showTrackList(historyAdapter)
                }
            }
        }

        findViewById<CheckedTextView>(R.id.track).setOnClickListener(onClickListener)
        findViewById<CheckedTextView>(R.id.cycleTrack).setOnClickListener(onClickListener)
        findViewById<CheckedTextView>(R.id.historyTrack).setOnClickListener(onClickListener)

        // Each card passes its sport type as a fixed string key.
        findViewById<ConstraintLayout>(R.id.walk).setOnClickListener {
            SportDetailActivity.start(this@SportRecommendActivity, "walk")
        }
        findViewById<ConstraintLayout>(R.id.outRunning).setOnClickListener {
            SportDetailActivity.start(this@SportRecommendActivity, "run")
        }
        findViewById<ConstraintLayout>(R.id.cycling).setOnClickListener {
            SportDetailActivity.start(this@SportRecommendActivity, "cycling")
        }
        findViewById<LoadingView>(R.id.loadingView).setOnRetryListener {
            request()
        }
        // Makes this activity receive onOpen and onOpenChange from the over-scroll container.
        findViewById<OverScrollLayout>(R.id.overScrollLayout).listener = this
    }


    private fun initView() {
        // LinearSnapHelper.attachToRecyclerView throws if a fling listener is already set, so any
        // existing one is cleared first.
        findViewById<RecyclerView>(R.id.recycleView).onFlingListener = null

        val snapper = LinearSnapHelper()
        snapper.attachToRecyclerView(findViewById(R.id.recycleView))
        findViewById<RecyclerView>(R.id.recycleView)
            .addItemDecoration(DividerColorItemDecoration(dpToPxInt(12), orientation = RecyclerView.HORIZONTAL))

        findViewById<TitleBar>(R.id.titleBar).showRight(R.drawable.ic_sport_recoed) {
            GreenWayFlutterActivity.start(this, "sport")
        }

        findViewById<OverScrollLayout>(R.id.overScrollLayout).targetView = findViewById<RecyclerView>(R.id.recycleView)
    }


    private fun request() {
        findViewById<LoadingView>(R.id.loadingView).showLoading()
        // Each outcome replaces the loading view's state; a success rebuilds all three adapters
        // from scratch.
        ApiEndpoints.getApiDefault().getSportRecommend().observeForever {
            when (it) {
                is ApiNotNetworkResponse -> {
                    findViewById<LoadingView>(R.id.loadingView).showNoNetwork()
                }
                is ApiSuccessResponse -> {

                    val body = it.body.data

                    // The second argument is true only when the size flag is exactly true, so a
                    // null body gives an empty list and false.
                    trackAdapter = RecommendRouteAdapter(
                        body?.track ?: arrayListOf(),
                        body?.trackSize == true
                    ) {
                        onOpen()
                    }

                    cycleAdapter = RecommendRouteAdapter(
                        body?.cycling ?: arrayListOf(),
                        body?.cyclingSize == true
                    ) {
                        onOpen()
                    }

                    // History gets false and an empty callback, so nothing opens from the history
                    // tab's adapter.
                    historyAdapter = RecommendRouteAdapter(body?.history ?: arrayListOf(), false) {}
                    // Goes through the shared tab listener, so every refresh selects the running
                    // tab and attaches trackAdapter.
                    findViewById<CheckedTextView>(R.id.track).performClick()
                    findViewById<LoadingView>(R.id.loadingView).dismiss()
                }
                is ApiErrorResponse -> {
                    findViewById<LoadingView>(R.id.loadingView).showError()
                }
            }
        }
    }
    /**
     * A collect change on any route refetches all three lists.
     */
    @Subscribe
    fun handleSportRouteChange(sportRouteCollectChange: SportRouteCollectChange) {
        request()
    }

    /**
     * Continues only on RESULT_OK for request 1 with a user now logged in; any other outcome
     * closes the screen. In that case the setup skipped in onCreate runs here, and the cache
     * manager is built again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 1 is the login request started from onCreate
            if (requestCode == 1) {
                if (LoginManager.getInstance().isLogin()) {
                    initView()
                    initListener()
                    request()
                    initCacheManager()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the layout is set; unregistered in onDestroy.
        EventBus.getDefault().register(this@SportRecommendActivity)
        setContentView(R.layout.activity_sport_recommend)
        if (LoginManager.getInstance().isLogin()) {
            initView()
            initListener()
            request()
        } else {
            // The request code 1 must match the check in onActivityResult.
            LoginHomeActivity.Companion.startIntent(this, 1)
        }
    }

    /**
     * Runs after onCreate, so the cacheUpload view already exists when the manager reads it.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initCacheManager()
    }

    /**
     * Each state change replaces the popup. Its dismiss callback re-derives the upload icon's
     * visibility from the cache. When shouldShowDialog is true, the popup is dismissed after 3000
     * ms through a post on the icon view.
     */
    override fun onUploadStateChange(tipsText: String, shouldShowDialog: Boolean) {
        tips?.dismiss()
        tips =
            uploadTipsPopup(this@SportRecommendActivity, findViewById(R.id.cacheUpload), tipsText, shouldShowDialog) {
                findViewById<ImageView>(R.id.cacheUpload).visibility =
                    if (!trackCacheManager.isCacheEmpty()) View.VISIBLE else View.GONE
            }
        if (shouldShowDialog) {
            findViewById<ImageView>(R.id.cacheUpload).postDelayed({ tips?.dismiss() }, 3000L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@SportRecommendActivity)
    }

    /**
     * Each tab is compared with the clicked view, so exactly one of the three ends up checked.
     */
    private fun updateTabSelection(selectedTab: View) {
        this.setTabChecked(findViewById(R.id.track), selectedTab == findViewById<CheckedTextView>(R.id.track))
        this.setTabChecked(findViewById(R.id.cycleTrack), selectedTab == findViewById<CheckedTextView>(R.id.cycleTrack))
        this.setTabChecked(findViewById(R.id.historyTrack), selectedTab == findViewById<CheckedTextView>(R.id.historyTrack))
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the indicator gets its minimum size as
     * bounds. A checked tab shows the indicator under its text in bold; an unchecked tab has no
     * drawable and the default typeface.
     */
    private fun setTabChecked(check: CheckedTextView, checked: Boolean) {
        check.isChecked = checked
        if (checked) {
            val drawable = ContextCompat.getDrawable(check.context, R.drawable.sport_indicator)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            check.setCompoundDrawables(null, null, null, drawable)
        } else {
            check.setCompoundDrawables(null, null, null, null)
        }
        check.typeface = if (checked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * The activity is passed for all three constructor arguments, which makes it the listener for
     * onUploadStateChange.
     */
    private fun initCacheManager() {
        runIfLoggedIn {
            trackCacheManager = TrackCacheUploadManager(
                this@SportRecommendActivity,
                this@SportRecommendActivity,
                this@SportRecommendActivity
            )
            // The upload icon is visible only while cached tracks exist.
            findViewById<ImageView>(R.id.cacheUpload).visibility =
                if (!trackCacheManager.isCacheEmpty()) View.VISIBLE else View.GONE
            // Posted to the view, so the upload starts after the current main-thread work
            // finishes.
            findViewById<ImageView>(R.id.cacheUpload).post {
                trackCacheManager.upload()
            }
        }
    }

    /**
     * Opens the full list only for the running tab (SPORT_TYPE 2) or cycling tab (SPORT_TYPE 3);
     * on the history tab nothing happens.
     */
    override fun onOpen() {
        val adapter = findViewById<RecyclerView>(R.id.recycleView).adapter
        if (adapter == trackAdapter) {
            launchActivity(this, SportRecommendListActivity::class.java, *arrayOf("SPORT_TYPE" to 2))
        } else if (adapter == cycleAdapter) {
            launchActivity(this, SportRecommendListActivity::class.java, *arrayOf("SPORT_TYPE" to 3))
        }
    }

    /**
     * Applies the expanded state to whichever adapter is attached, then rebinds all items.
     */
    override fun onOpenChange(open: Boolean) {
        val adapter = findViewById<RecyclerView>(R.id.recycleView).adapter
        if (adapter is RecommendRouteAdapter) {
            adapter.setExpanded(open)
            adapter.notifyDataSetChanged()
        }
    }
}
