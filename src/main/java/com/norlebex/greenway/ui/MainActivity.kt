/*
 * Hosts the app's four-tab main screen and runs its background scenic-area checks. onCreate
 * initializes MMKV, starts third-party SDKs only when GuideActivity.showGuide reports false, wires
 * the inner PageAdapter between the ViewPager and NavigationBar, dispatches any deep link, and
 * subscribes DrawMapCallback. The adapter and the activity share mLastPos and mCurFragment: tab
 * taps, swipes, state restore and setCurrentItem all keep mLastPos and the bar in step, while the
 * primary page receives back presses. Location updates and onResume feed the throttled
 * checkJudgingUserRange, whose shared callback compares the server's scenic area with
 * GreenwayApplication.scenicList and posts EventBus events; startLocation also schedules a
 * repeating handler poll of scenincMsg.
 */
package com.norlebex.greenway.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.SparseArray
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.map.geolocation.TencentLocation
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.WebView
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.util.AppExit
import com.tencent.wltsdk.crashmanager.CrashManager
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.tencent.x5webview.initX5Webview
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.login.common.PreferenceUtil
import com.norlebex.greenway.ixrovex.model.Scenic
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.DrawMapData
import com.norlebex.greenway.network.model.DrawMapResponse
import com.norlebex.greenway.network.model.JudgingUserRangeResponse
import com.norlebex.greenway.network.model.MessageIsReadResponse
import com.norlebex.greenway.network.model.ScenicList
import com.norlebex.greenway.network.model.ScenincMsgResponse
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.NavigationBar
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import app.config.ApiEndpoints
import com.tencent.wltsdk.base.util.DebugConfig
import app.dialog3.LazyFragment
import app.dialog3.MainFindFragment
import app.dialog3.MainMineV2Fragment
import app.dialog2.ToastHelper
import app.home2.NewHomeFragment
import app.image.upload.ScreenHelper
import app.nav.runIfLoggedIn
import app.sdk.AlsSDKManager
import app.search.JudgingUserState
import app.sport.util.LocationPermissionKt.checkLocationMovement
import app.sport.util.LocationPermissionKt.logLocationEnd
import app.sport.util.LocationPermissionKt.logLocationStart
import app.tab.SecondTabFragment
import app.util3.CodeUtil
import app.util3.AppResources as ResUtils
import app.util3.UrlSchemeDispatcher
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), LocationCallback {

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores mLastPos and onRestoreInstanceState
         * reads it back.
         */
        const val KEY_LAST_POS = "key_last_pos"

        /**
         * Routes entry to the main screen. While GuideActivity.showGuide is true, the intent goes
         * to GuideActivity instead. Otherwise a non-null intent is retargeted to MainActivity and
         * launched with CLEAR_TOP, so an existing MainActivity in the task comes forward and the
         * activities above it are finished. A null intent with no guide to show starts nothing.
         */
        fun start(context: Context, intent: Intent?) {
            if (GuideActivity.Companion.showGuide(context)) {
                GuideActivity.Companion.start(context, intent)
            } else if (null != intent) {
                intent.setClass(context, MainActivity::class.java)
                // The assignment replaces any flags the caller already set on the intent rather
                // than adding to them.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            }
        }

        fun updatePopupWindow(popupWindow: PopupWindow?) {
            this.popupWindow = popupWindow
        }

        /**
         * Shared by all MainActivity instances through the companion; updatePopupWindow is its
         * only setter here, and it stays null until that is called.
         */
        var popupWindow: PopupWindow? = null
    }

    // Index of the tab shown in the navigation bar. onTabSelected, onPageScrollStateChanged,
    // setCurrentItem and state restore keep it in step, and it is saved under KEY_LAST_POS.
    private var mLastPos = 0
    // Page that gets back presses first. setPrimaryItem and onPageSelected set it, but only when
    // the page is a LazyFragment.
    private var mCurFragment: LazyFragment? = null
    private var mPageAdapter: PageAdapter? = null
    private var isStartFromOut = false
    private var mResumed = false

    // Runs during construction, before onCreate, on every new instance, including instances made
    // by recreation.
    init {
        DebugConfig.enable(true)
    }

    var mScenic: Scenic = Scenic("", CodeUtil.getString(R.string.home_guide_title))

    override fun isEnableImmersionMode(): Boolean = false

    // A back press goes first to the current LazyFragment; if that returns true, the press is
    // consumed and nothing else happens.
    override fun onBackPressed() {
        Log.e("devlog", "退出应用程序" + mCurFragment)
        if (mCurFragment != null && mCurFragment!!.onBackPressed()) {
            return
        }

        // Otherwise AppExit decides. When the lambda runs, it finishes every activity in this task
        // affinity and then ends the process.
        AppExit.onBackPressed(this) {
            Log.e("devlog", "退出应用程序111")
            finishAffinity()
            System.exit(0)
        }
    }

    override fun finish() {
        super.finish()
        // Both enter and exit use anim_none here and in onCreate, so opening and closing the main
        // screen show no transition.
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none)
        setContentView(R.layout.activity_main)

        // 在 Activity 中初始化 MMKV
        MMKV.initialize(this)


        // 检查用户是否已同意隐私政策
        val hasAgreedToPrivacy = GuideActivity.Companion.showGuide(this)
          // A false result from showGuide is the case treated as agreed, so the SDKs start only
          // then; while the guide is still due, none of initSdks runs here.
          if (!hasAgreedToPrivacy) {
            // 只有在用户已同意隐私政策后才进行初始化
            initSdks()
        }

        // initView must run before handleUrlDispatch, since dispatch may call setCurrentItem,
        // which moves the pager and the navigation bar.
        initView()
        // Dispatch happens only on a fresh start; after recreation the same intent would otherwise
        // open its deep link again.
        if (savedInstanceState == null) {
            handleUrlDispatch()
        }
        // The observer is tied to this activity's lifecycle, so the draw-map result is saved only
        // while the activity is at least started.
        observeDrawMap()
    }

    private fun observeDrawMap() {
        ApiEndpoints.apiDefault.drawMap().observe(this, DrawMapCallback.instance)
    }

    private fun handleUrlDispatch() {
        intent?.let {
            it.data?.let { uri ->
                // 处理 type=activity_live_detail 或 type=live_detail，转换为 greenway:// scheme
                val type = uri.getQueryParameter("type")
                val schemeUrl = when (type) {
                    "activity_live_detail" -> "greenway://activity_live_detail?id=${uri.getQueryParameter("id")}"
                    "live_detail" -> "greenway://live_detail?id=${uri.getQueryParameter("id")}"
                    else -> uri.toString()
                }
                UrlSchemeDispatcher.dispatchUrlScheme(this, schemeUrl)
            }
        }

        // 通过 Intent 中的位置参数切换到对应的 Tab 页面
        intent?.let {
            // MAIN_TO_TAB_POSITION picks a tab. An absent extra gives -1, which is skipped, and
            // setCurrentItem ignores anything above 2.
            val position = it.getIntExtra("MAIN_TO_TAB_POSITION", -1)
            if (position >= 0) {
                setCurrentItem(position)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 在 onNewIntent 中更新 Activity 的 Intent
        setIntent(intent)
        // 处理新的 Scheme 意图
        handleUrlDispatch()
    }

    // Registers CrashHandleCallbackImpl through a user strategy so each crash report carries the
    // web view crash text, then hands the strategy to CrashManager along with the application
    // instance.
    private fun initCrash() {
        CrashReport.setIsDevelopmentDevice(this, false)
        // 设置bugly的crash回调
        val strategy = CrashReport.UserStrategy(this)
        strategy.setCrashHandleCallback(CrashHandleCallbackImpl())
        CrashManager.init(GreenwayApplication.getInstance(), "YOUR_BUGLY_APP_ID", strategy)
        GreenwayApplication.isRepeatLaunch()
    }

    override fun onResume() {
        super.onResume()
        // When isStartFromOut is set, resume skips the range check and the message refresh, and
        // leaves mResumed unchanged.
        if (isStartFromOut) {
            return
        }
        mResumed = true
        // The 120-second throttle inside checkJudgingUserRange applies, so frequent resumes do not
        // repeat the request.
        checkJudgingUserRange()

        // Runs only for a logged-in user. It first shows the cached new-message flag, then
        // refreshes that flag from the server.
        runIfLoggedIn {
            messageRemind(LoginManager.getInstance().getUser().isNewMessage)
            messageIsRead()
        }
    }

    override fun onPause() {
        super.onPause()
        mResumed = false
    }

    // Asks the server for the read status. A success with data stores isListRead on the user and
    // updates the tab badge; it posts the data object on EventBus only when the flag is true. A
    // null isListRead counts as false, and failures or empty data leave everything as it was.
    private fun messageIsRead() {
        val result = ApiEndpoints.apiAltInterceptor.messageReadStatus()
        result.observe(this, object : Observer<ApiResponse<BaseResponse2<MessageIsReadResponse>>> {
            override fun onChanged(response: ApiResponse<BaseResponse2<MessageIsReadResponse>>?) {
                if (response is ApiSuccessResponse) {
                    var data = response.body.data
                    data?.let {
                        LoginManager.getInstance().getUser().isNewMessage = it.isListRead == true
                        messageRemind(it.isListRead == true)
                        if (it.isListRead == true) {
                            EventBus.getDefault().post(it)
                        }
                    }
                }
            }
        })
    }


    // Starts login, crash reporting, the web view core, screen helpers and analytics with
    // automatic page collection. onCreate calls it only on the agreed path.
    private fun initSdks() {
        Log.e("devlog","---------------用户同意之后初始化------------------")
        LoginManager.getInstance().initLoginManager()
        initCrash()
        AlsSDKManager.init(GreenwayApplication.getInstance())
        initX5Webview(GreenwayApplication.getInstance())
        ScreenHelper.init(GreenwayApplication.getInstance())
        UMConfigure.init(this, "", "", UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(
            MobclickAgent.PageMode.AUTO
        )
    }

    // Supplies the four tab fragments and also bridges the navigation bar and the pager: a tab tap
    // moves the pager, and a finished swipe moves the bar.
    private inner class PageAdapter(
        manager: FragmentManager,
        mainViewPager: ViewPager,
        naviBar: NavigationBar
    ) :
        FragmentPagerAdapter(manager), NavigationBar.NavigationListener,
        ViewPager.OnPageChangeListener {
        private var viewPager: ViewPager? = null
        /**
         * Maps each position to its live fragment. getItem and instantiateItem fill it, and
         * destroyItem clears entries.
         */
        var fragments: SparseArray<Fragment> = SparseArray()

        init {
            viewPager = mainViewPager
            naviBar.setOnNavigationListener(this)
            viewPager!!.addOnPageChangeListener(this)
        }

        /**
         * Positions 0 to 2 map to the home, second-tab and find pages; any other position, in
         * practice 3, gives the mine page.
         */
        override fun getItem(position: Int): Fragment {
            var fragment: Fragment? = null
            when (position) {
                0 -> fragment = Fragment.instantiate(this@MainActivity, NewHomeFragment::class.java.name, null)
                1 -> fragment = Fragment.instantiate(
                    this@MainActivity,
                    SecondTabFragment::class.java.name,
                    null
                )
                2 -> fragment = Fragment.instantiate(this@MainActivity, MainFindFragment::class.java.name, null)
                else -> fragment = Fragment.instantiate(this@MainActivity, MainMineV2Fragment::class.java.name, null)
            }
            // The array records created pages so onPageSelected can reach them.
            // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment
            // for the position, so fragments restored after recreation are recorded in instantiateItem.
            fragments.put(position, fragment!!)
            return fragment
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragments.put(position, fragment)
            return fragment
        }

        /**
         * The pager calls this whenever the primary page changes, so mCurFragment follows the page
         * on screen for back handling.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            if (obj is LazyFragment) {
                mCurFragment = obj
            }
        }

        override fun getCount(): Int {
            // Must agree with getItem's cases and with the NavigationBar's tabs.
            return 4
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            fragments.remove(position)
            super.destroyItem(container, position, obj)
        }

        /**
         * Tapping the tab that is already selected does nothing. Otherwise mLastPos is updated
         * first and the pager jumps without a smooth scroll, so onPageScrollStateChanged finds
         * them equal and leaves the bar alone.
         */
        override fun onTabSelected(position: Int) {
            if (mLastPos == position) {
                return
            }
            mLastPos = position
            viewPager!!.setCurrentItem(position, false)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Reacts only when a swipe settles on a page other than mLastPos, so the bar updates
            // once per swipe and not during scrolling.
            if (state == ViewPager.SCROLL_STATE_IDLE && mLastPos != viewPager!!.currentItem) {
                val position = viewPager!!.currentItem
                main_navigation_bar.setSelectedStatus(position)
                mLastPos = position
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        /**
         * Makes the newly selected page the back-press target and calls its onReleaseData. Pages
         * not yet created are absent from the array and are skipped.
         */
        override fun onPageSelected(position: Int) {
            val fragment = fragments.get(position)
            if (fragment != null && fragment is LazyFragment) {
                mCurFragment = fragment
                mCurFragment!!.onReleaseData()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles only request code 1314 and shows one toast per permission, pairing
        // grantResults[i] with permissions[i]. An empty result array, as after a cancelled
        // request, shows nothing.
        if (requestCode == 1314) {
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    ToastHelper.show(
                        String.format(
                            ResUtils.getString(R.string.permission_access_success),
                            permissions[i]
                        )
                    )
                } else {
                    ToastHelper.show(
                        String.format(
                            ResUtils.getString(R.string.permission_access_faile),
                            permissions[i]
                        )
                    )
                }
            }
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_LAST_POS, mLastPos)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing key gives 0, the first tab. The pager restores its own page; this line only
        // re-syncs the bar.
        mLastPos = savedInstanceState.getInt(KEY_LAST_POS)
        // resume current id
        main_navigation_bar.setSelectedStatus(mLastPos)
    }


    fun setCurrentItem(position: Int) {
        // Only positions 0 to 2 are accepted; any other value, including 3, returns without
        // change.
        if (position < 0 || position > 2) {
            return
        }
        mLastPos = position
        main_navigation_bar.setSelectedStatus(position)
        // mLastPos is already set, so onPageScrollStateChanged finds nothing to correct after this
        // jump.
        main_view_pager?.setCurrentItem(position, false)

    }

    private fun initView() {
        val fragmentManager = supportFragmentManager
        mPageAdapter = PageAdapter(fragmentManager, main_view_pager, main_navigation_bar)
        main_view_pager.setAdapter(mPageAdapter)
        // A limit of 4 covers every other page of the 4, so once created, all tab fragments stay
        // attached instead of being destroyed on swipe.
        main_view_pager.setOffscreenPageLimit(4)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    // Shows or hides the new-message dot on the navigation bar.
    private fun messageRemind(visibility: Boolean) {
        main_navigation_bar.setRemindVisible(visibility)
    }

    // Called with each location result. The first success only seeds GreenwayApplication.location,
    // because checkJudgingUserRange returns early while that is null; later successes run the
    // throttled range check.
    override fun locationInfo(success: Boolean, location: TencentLocation) {
        BuglyLog.d("自动切换功能", "每两分钟获取经纬度 $success +:::$location")
        if (success) {
            if (GreenwayApplication.location == null) {
                GreenwayApplication.location = location
            } else {
                checkJudgingUserRange()
            }
        }
    }

    // Example: 90 degrees gives PI / 2, and rad2deg reverses it.
    fun deg2rad(degree: Double): Double {
        return degree / 180 * Math.PI
    }

    fun rad2deg(radian: Double): Double {
        return radian * 180 / Math.PI
    }

    fun distance(start: TencentLocation, end: TencentLocation): Double {
        return distance(start.latitude, start.longitude, end.latitude, end.longitude)
    }

    // 球面余弦公式计算两点间距离，结果单位为英里
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dist = rad2deg(
            Math.acos(
                Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
                        + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(lon1 - lon2))
            )
        )
        // Converts degrees of arc to miles: 60 nautical miles per degree times 1.1515 statute
        // miles each, so 1 degree of separation gives about 69.09.
        return dist * 60 * 1.1515
    }


    // Time of the last range request sent, in epoch milliseconds; it is 0 until the first one.
    private var tempGetLoacationTime = 0L
    // Guards startLocation against a second start; endLocation clears it.
    private var isStartLocation = false
    private val locationMessageWhat = 0x10086
    // Created on the constructing thread's looper. Each locationMessageWhat message fetches scenic
    // messages and queues the next one 300000 ms (five minutes) later. After startLocation's first
    // 20-second delay, the poll repeats until endLocation or onDestroy removes it.
    private val mWeakHandler: Handler = Handler(Handler.Callback {
        if (it.what == locationMessageWhat) {
            scenincMsg()
            it.target.sendEmptyMessageDelayed(locationMessageWhat, 300000)
        }
        true
    })

    // Shared singleton observer. A successful body with data is posted as a sticky event, so
    // subscribers that register later still get the latest message.
    class ScenincMsgCallback : Observer<ApiResponse<ScenincMsgResponse>> {
        companion object {
            val instance = ScenincMsgCallback()
        }

        override fun onChanged(response: ApiResponse<ScenincMsgResponse>) {
            if (response is ApiSuccessResponse) {
                response.body.data?.let {
                    EventBus.getDefault().postSticky(it)
                }
            }
        }
    }

    private fun scenincMsg() {
        // Observed on the foreground activity's lifecycle when one is recorded, falling back to
        // this activity otherwise.
        ApiEndpoints.apiAltInterceptor.scenincMsg().observe(
            GreenwayApplication.currentActivity ?: this,
            ScenincMsgCallback.instance
        )

    }

    fun checkJudgingUserRange() {
        val newTime = System.currentTimeMillis()
        // Throttles range checks to at most one per 120 seconds. The stamp starts at 0, so the
        // first call always passes. A call with no location yet leaves the window open.
        if ((tempGetLoacationTime + 120 * 1000) < newTime) {
            BuglyLog.e(
                "checkJudgingUserRange",
                " checkJudgingUserRange ${System.currentTimeMillis()}"
            )
            // Requires both the cached location and LocationManager's last known one. The cached
            // value is then overwritten with the latest fix before the request is sent.
            if (GreenwayApplication.location == null || LocationManager.getLastKnownLocation() == null) {
                return
            }
            tempGetLoacationTime = System.currentTimeMillis()
            GreenwayApplication.location = LocationManager.getLastKnownLocation()

            // Uses the shared JudgingUserRangeCallback, so the answer is handled the same way
            // whichever activity's lifecycle carries it.
            ApiEndpoints.apiAltInterceptor.judgingUserRange().observe(
                GreenwayApplication.currentActivity ?: this,
                JudgingUserRangeCallback.instance
            )
        }
    }

    override fun onDestroy() {
        // Removing the queued polls stops the handler from reaching scenincMsg after the activity
        // is gone.
        mWeakHandler.removeMessages(locationMessageWhat)
        super.onDestroy()
    }

    // Undoes startLocation: it stops the poll, clears the guard so a later start can run, and
    // stops location updates to this callback.
    fun endLocation() {
        mWeakHandler.removeMessages(locationMessageWhat)
        isStartLocation = false
        logLocationEnd(this)
        LocationManager.endLocation(this)
    }

    fun startLocation() {
        //记录开始定位
        if (isStartLocation) return
        logLocationStart(this)
        // isStartLocation becomes true only when the check says to locate. A false answer leaves
        // it clear, so a later call tries again.
        checkLocationMovement { shouldLocation ->
            Log.e("devlog"," 是否开启定位 ：" + shouldLocation)
            if (shouldLocation) {
                isStartLocation = true
                LocationManager.startLocation(this)
                mWeakHandler.sendEmptyMessageDelayed(locationMessageWhat, 20 * 1000)
            }
        }
    }

    class JudgingUserRangeCallback : Observer<ApiResponse<JudgingUserRangeResponse>> {
        companion object {
            val instance = JudgingUserRangeCallback()
        }

        /**
         * A current value containing 1 is treated as inside a scenic area; otherwise nothing
         * changes and the cached area stays. Inside an area: a null cache posts JudgingUserState
         * with false; a different non-null scenicId replaces the cache and posts true; a matching
         * or null id only logs. Example: cache id A and response id B give a new cached entry B
         * and an event with true.
         */
        override fun onChanged(response: ApiResponse<JudgingUserRangeResponse>) {

            if (response is ApiSuccessResponse) {
                response.body.data.let {
                    BuglyLog.d("自动切换功能", "判断是否在景区内 : ${it.current.contains("1")}")
                    if (it.current.contains("1")) {
                        //范围内, 判断是否当前 (全局变量)景区 , 是否与上次获取景区一致
                        if (GreenwayApplication.scenicList == null) {
                            //上次轮询在范围外 , 直接取值
                            val userScenic = ScenicList()
                            userScenic.selected = true
                            userScenic.id = it.scenicId
                            // Coordinates come from the last known fix at the time the response
                            // arrives and are stored as strings.
                            userScenic.latitude = LocationManager.getLastKnownLocation()?.latitude.toString()
                            userScenic.longitude = LocationManager.getLastKnownLocation()?.longitude.toString()
                            userScenic.name = it.scenicName
                            GreenwayApplication.scenicList = userScenic

                            EventBus.getDefault().post(JudgingUserState(it, false))
                            BuglyLog.d("自动切换功能", "与上次轮询景区不同 接口返回 ：${it.scenicName}  --  缓存 ${GreenwayApplication.scenicList?.name ?: null}")
                            return@let
                        }
                        if (it.scenicId != null && it.scenicId!! != GreenwayApplication.scenicList?.id) {
                            //存储上次轮询不同
                            val userScenic = ScenicList()
                            userScenic.selected = true
                            userScenic.id = it.scenicId
                            userScenic.latitude = LocationManager.getLastKnownLocation()?.latitude.toString()
                            userScenic.longitude = LocationManager.getLastKnownLocation()?.longitude.toString()
                            userScenic.name = it.scenicName
                            GreenwayApplication.scenicList = userScenic
                            EventBus.getDefault().post(JudgingUserState(it, true))
                            BuglyLog.d("自动切换功能", "与上次轮询景区不同  ${it.scenicName}  --  缓存 ${GreenwayApplication.scenicList?.name ?: null}")
                            return@let
                        }
                        BuglyLog.d("自动切换功能", "与上次轮询景区相同  ${it.scenicName}  --  缓存 ${GreenwayApplication.scenicList?.name ?: null}")
                    }
                }
            }
        }
    }

    // Stores any successful draw-map payload through PreferenceUtil; failures and a null data
    // field write nothing.
    class DrawMapCallback: Observer<ApiResponse<DrawMapResponse>>{
        companion object{
            val instance = DrawMapCallback()
        }
        override fun onChanged(response: ApiResponse<DrawMapResponse>?) {
            if (response is ApiSuccessResponse){
                response.body.data?.let {
                    saveData(it)
                }
            }
        }

        private fun saveData(data: DrawMapData){
            PreferenceUtil.setDrawMap(data)
        }
    }

    //具体的crash回调实现
    internal class CrashHandleCallbackImpl : CrashReport.CrashHandleCallback() {
        /**
         * Returns extra key-value data attached to each crash report: here, the web view core's
         * crash text under the key x5crashInfo.
         */
        override fun onCrashHandleStart(
            crashType: Int, errorType: String, errorMessage: String,
            errorStack: String
        ): MutableMap<String, String> {
            //添加x5内核的crash信息到bugly的extraInfo
            val map = LinkedHashMap<String, String>()
            val extraInfo = WebView.getCrashExtraMessage(GreenwayApplication.getInstance())
            map["x5crashInfo"] = extraInfo
            return map
        }

        override fun onCrashHandleStart2GetExtraDatas(
            crashType: Int,
            errorType: String,
            errorMessage: String,
            errorStack: String
        ): ByteArray? {
            // No binary extra data is attached to crash reports.
            return null
        }

    }

}
