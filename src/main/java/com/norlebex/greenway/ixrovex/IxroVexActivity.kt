/*
 * Shows a guide map for one item, named by the id and name extras. The screen has tabs of map
 * content, markers, an info panel, an audio player and a touring-route dialog. The activity builds
 * the views, wires the listeners and hands data loading to IxroVexPresenter. Load results come
 * back as Message codes on mHandler, and HandlerCallback uses them to switch the loading view, the
 * buttons and the custom drawing layer. A marker click binds MapInfoDetailView into the content
 * panel, whose callbacks lead to audio, detail navigation, links or sharing. Guide-entry mode
 * hides most controls at setup and again after every successful load.
 */
package com.norlebex.greenway.ixrovex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.tencent.map.geolocation.TencentLocation
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.wltsdk.base.util.IntentUtil
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.norlebex.greenway.R
import com.norlebex.greenway.audio.MapAudioView
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import app.ixrovex.presenter.IxroVexPresenter
import com.norlebex.greenway.ixrovex.widget.MapContentView
import com.norlebex.greenway.ixrovex.widget.MapHorizonalTabView
import com.norlebex.greenway.ixrovex.widget.MapInfoDetailView
import map.guide.IxroVexDialog
import com.norlebex.greenway.ixrovex.widget.MapVerticalTabView
import com.norlebex.greenway.network.model.Audio
import com.norlebex.greenway.network.model.MapItemData
import com.norlebex.greenway.network.model.MapTab
import com.norlebex.greenway.share.model.ShareInfo
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.ui.SearchGuideActivity
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.widget.TitleBar
import app.config.ApiEndpoints
import map.MapUtils
import app.message.NetStatus
import share.ShareManager
import app.util3.AppUtils
import app.util3.FormatUtils
import app.util3.LogHelper
import app.util3.UrlSchemeDispatcher

/**
 * The activity is its own camera, marker, map-click, info-panel and location listener, registering
 * itself in initListener and onResume.
 */
class IxroVexActivity : BaseActivity(), TencentMap.OnCameraChangeListener, TencentMap.OnMarkerClickListener, TencentMap.OnMapClickListener, MapInfoDetailView.OnMapInfoDetailClickListener, LocationCallback {
    lateinit var mTencentMap: TencentMap
    private lateinit var mInfoView: MapInfoDetailView
    private lateinit var mPresenter: IxroVexPresenter

    /**
     * Required together with mTitle. It is also compared with mGuideId and passed to sharing and
     * the route dialog.
     */
    var mId: String? = ""
    private var mGuideId: String? = ""
    private var mTitle: String? = ""
    /**
     * One dialog instance is kept and filled again on each touring-route message.
     */
    private val mLineDialog = IxroVexDialog()

    /**
     * initDrawingMapLayer reads this flag to choose between adding the layer at once or waiting
     * for the load callback.
     */
    private var mIsMapLoaded = false //是否经过加载完毕回调
    /**
     * The flag is read in initView and again on every NetStatus.SUCCESS message, so controls stay
     * hidden after reloads.
     */
    private var mFromGuideType = false // 是否从导览的讲解点跳转过来的

    /**
     * initDrawingMapLayer creates this at most once, and onDestroy removes it.
     */
    private var mMapLayer: CustomLayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scenic_guide)
        mId = IntentUtil.getStringExtra(intent, EXTRA_ID)
        mGuideId = IntentUtil.getStringExtra(intent, EXTRA_FROM_GUIDE_TYPE_ID)
        mTitle = IntentUtil.getStringExtra(intent, EXTRA_NAME)
        mFromGuideType = IntentUtil.getBooleanExtra(intent, EXTRA_FROM_GUIDE_TYPE, false)
        // If either extra is empty, the activity finishes before any lateinit field is set.
        // initView must run before initListener and initData, because they use the map, info view
        // and presenter it creates.
        if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(mTitle)) {
            initView()
            initListener()
            initData()
        } else {
            finish()
        }
    }

    private fun initData() {
        var resType = IntentUtil.getStringExtra(intent, EXTRA_RES_TYPE, "scenicSpot")
        // A "touring" value leaves the presenter's mTabType untouched. Any other value is stored,
        // and a null or whitespace-only value such as "  " becomes "scenicSpot".
        if (resType != "touring") {
            //不是"游览线路",视为一般类型，默认是"景点"
            if (resType == null || resType.trim() == "") {
                resType = "scenicSpot"
            }
            mPresenter.mTabType = resType
        }

        mPresenter.requestData()
    }

    private fun initListener() {
        // This callback only records that the map finished loading. The deferred callback in
        // initDrawingMapLayer sets the same flag.
        mTencentMap.setOnMapLoadedCallback {
            mIsMapLoaded = true
        }
        // 加载界面点击事件
        findViewById<LoadingView>(R.id.map_guide_loading_view).setOnRetryListener {
            mPresenter.requestData()
        }
        // tab展开事件
        findViewById<AppCompatImageView>(R.id.map_guide_tab_expand_iv).setOnClickListener {
            findViewById<MapContentView>(R.id.map_guide_map_content_view).hide()
            // 展开侧边类型条目
            findViewById<MapVerticalTabView>(R.id.map_guide_vertical_tab_rv).expand()
        }

        // 定位
        findViewById<ImageView>(R.id.map_guide_location_iv).setOnClickListener {
            // If no last known location exists, the button does nothing.
            val location = LocationManager.getLastKnownLocation()

            if (location != null) {
                val latLng = LatLng(location.latitude, location.longitude)

                mPresenter.moveToLatLng(latLng)
            }
        }

        // 相机事件
        mTencentMap.setOnCameraChangeListener(this)
        // 标注事件
        mTencentMap.setOnMarkerClickListener(this)
        // 地图点击
        mTencentMap.setOnMapClickListener(this)
        // 信息view的点击
        mInfoView.setOnMapInfoDetailClickListener(this)

        // 跳转到街景视图
        findViewById<TextView>(R.id.map_guide_street_tv).setOnClickListener {
            val data = mPresenter.getCurrentData()
            val url = data?.realTimeUrl
            // Only an http URL from the current tab's data is dispatched. A null or non-http value
            // is ignored.
            if (FormatUtils.isHttpUrl(url)) {
                UrlSchemeDispatcher.dispatchUrlScheme(this@IxroVexActivity, url)
            }
        }

        // 跳转到投诉界面
        findViewById<TextView>(R.id.map_guide_compaint_tv).setOnClickListener {
            if (LoginManager.getInstance().isLogin()) {
                // A current scenic id of "42" gives "?scenicId=42". A null id or an id of "-1"
                // leaves the parameter empty: "?scenicId=".
                UrlSchemeDispatcher.dispatchUrlScheme(this@IxroVexActivity, "${ApiEndpoints.complainUrl}?scenicId=${GreenwayApplication.getCurrentScenic()?.id?.takeIf { it != "-1" } ?: ""}")
            } else {
                // The 0 passed here matches the request code that onActivityResult checks to
                // reopen the complaint page after a successful login.
                LoginHomeActivity.startIntent(this@IxroVexActivity, 0)
            }
        }
    }

    private fun initView() {
        mTencentMap = findViewById<MapView>(R.id.map_guide_view).map
        MapUtils.configureMap(mTencentMap)

        mInfoView = MapInfoDetailView(this)
        // The panel starts gone. onMarkerClick makes it visible when a valid marker is tapped.
        findViewById<MapContentView>(R.id.map_guide_map_content_view).setVisibility(View.GONE)

        findViewById<TitleBar>(R.id.map_guide_title_bar).getCenterTxt()?.text = mTitle

        findViewById<TitleBar>(R.id.map_guide_title_bar).showRight(R.drawable.ic_home_search) {
            SearchGuideActivity.launchWithType(this, 1)
        }

        mPresenter = IxroVexPresenter(this)

        // Both tab views get the same presenter instance, so tab changes and data stay shared with
        // the activity.
        findViewById<MapHorizonalTabView>(R.id.map_guide_horizonal_tab_mhtv).setPresenter(mPresenter)
        findViewById<MapVerticalTabView>(R.id.map_guide_vertical_tab_rv).setPresenter(mPresenter)

        // In guide mode, the search icon, tabs, expand button, location, street and complaint
        // buttons are hidden. NetStatus.SUCCESS repeats this because it can show some of them
        // again.
        if (mFromGuideType) {
            findViewById<TitleBar>(R.id.map_guide_title_bar).getRightIv().visibility = View.INVISIBLE
            findViewById<MapHorizonalTabView>(R.id.map_guide_horizonal_tab_mhtv).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.map_guide_tab_expand_iv).visibility = View.GONE
            findViewById<ImageView>(R.id.map_guide_location_iv).visibility = View.GONE
            findViewById<TextView>(R.id.map_guide_street_tv).visibility = View.GONE
            findViewById<TextView>(R.id.map_guide_compaint_tv).visibility = View.GONE

            // The presenter is told to show one marker only when the guide id differs from the
            // main id. Equal ids keep the default marker set.
            if (mGuideId != mId) {//需要通过多ID去关联过去
                mPresenter.setShowOneMarkerId(mGuideId)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Audio plays from onStart and pauses in onStop, so it follows the activity's visibility.
        findViewById<MapAudioView>(R.id.map_guide_audio_mav).play()
    }

    override fun onStop() {
        super.onStop()
        // The MapView gets each lifecycle event (resume, pause, stop, destroy) forwarded from the
        // matching activity method.
        findViewById<MapView>(R.id.map_guide_view).onStop()


        findViewById<MapAudioView>(R.id.map_guide_audio_mav).pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_guide_view).onResume()

        // Location updates are requested with this activity as the callback and ended in onPause,
        // so they run only while the activity is resumed.
        LocationManager.startLocation(this, 6)
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_guide_view).onPause()

        LocationManager.endLocation(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A safe call is used because the layer exists only after a successful load that carried a
        // drawing map id.
        mMapLayer?.remove()

        // 参数缺失时onCreate中直接finish，presenter未初始化
        if (::mPresenter.isInitialized) {
            mPresenter.onDestroy()
        }

        findViewById<MapView>(R.id.map_guide_view).onDestroy()
        findViewById<MapAudioView>(R.id.map_guide_audio_mav).resume()
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
        try {
            // Exceptions from the presenter are logged here and not rethrown to the map.
            mPresenter.onCameraChanged(cameraPosition)
        } catch (e: Exception) {
            LogHelper.error(e)
        }
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        try {
            val data = MapUtils.getMapItemFromMarker(marker)
            // Markers without item data or without a valid location are ignored. The method still
            // returns true for them.
            if (marker != null && data != null && data.loc != null && data.loc?.isValid == true) {
                mPresenter.onMarkerSelected(marker, data)

                mInfoView.bindData(data, true)
                val contentView = findViewById<MapContentView>(R.id.map_guide_map_content_view)
                contentView.setVisibility(View.VISIBLE)
                // The single info view is rebound and placed into the panel on each valid tap, so
                // only the latest marker's data is shown.
                contentView.setContent(mInfoView)

                contentView.show()
            }
        } catch (e: Exception) {
            LogHelper.error(e)
        }

        // The return is true whether or not the marker passed the checks above.
        return true
    }

    override fun onMapClick(latLng: LatLng?) {
        findViewById<MapContentView>(R.id.map_guide_map_content_view).hide()
        // A tap on empty map closes the panel and clears the marker selection, just as the back
        // key does when the panel is showing.
        mPresenter.clearLastMarker()
    }

    override fun onAudioClick(data: MapItemData) {
        // Items that are not audio are ignored, so the player keeps its current data.
        if (data.isAudio) {
            findViewById<MapAudioView>(R.id.map_guide_audio_mav).setData(Audio(data))
        }
    }

    override fun onGoClick(data: MapItemData) {
        // A null tab type is passed as an empty string.
        MapDetailActivity.start(this@IxroVexActivity, data.name, data.addr, data.loc.lat, data.loc.lng, mPresenter.mTabType ?: "")
    }

    override fun onItemClick(data: MapItemData) {
        // The item link opens only when it is a web URL. Otherwise the tap has no effect.
        if (FormatUtils.isWebUrl(data.appurl)) {
            UrlSchemeDispatcher.dispatchUrlScheme(this, data.appurl)
        }
    }

    override fun onThirdBtnClick(data: MapItemData, isShare: Boolean) {
        // Despite its name, tabType holds the current tab data. When it is null, nothing is
        // shared.
        val tabType = mPresenter.getCurrentData()

        if (tabType != null) {
            // The share info is built from the screen id, tab type, tab data and tapped item. A
            // null result ends the share silently.
            val shareInfo: ShareInfo? = AppUtils.buildMapShareInfo(mId, mPresenter.mTabType, tabType, data)

            if (shareInfo != null) {
                ShareManager.instance.shareWithType(this, shareInfo, ShareManager.ShareType.SHARE_TYPE_DIRECT_TO_WEIXIN)
            }
        }
    }

    /**
     * Created with the Handler(Callback) constructor, so it binds to the looper of the thread that
     * constructs the activity. It is internal, so code in the same module can post status codes.
     */
    internal var mHandler = Handler(HandlerCallback())

    /**
     * Collapses the side tabs and hides the panel and audio player. It then shows loading,
     * refreshes and scrolls the horizontal tabs, and requests data for the new tab.
     */
    fun onTabChanged(position: Int, tab: MapTab) {
        // 收起侧边类型条目
        findViewById<MapVerticalTabView>(R.id.map_guide_vertical_tab_rv).collapse()
        // 收起内容view
        findViewById<MapContentView>(R.id.map_guide_map_content_view).hide()

        // 展示loading
        findViewById<MapVerticalTabView>(R.id.map_guide_vertical_tab_rv).showLoading()
        // 触发item的更新
        findViewById<MapHorizonalTabView>(R.id.map_guide_horizonal_tab_mhtv).updateItems()
        findViewById<MapHorizonalTabView>(R.id.map_guide_horizonal_tab_mhtv).scrollToPosition(position)

        findViewById<MapAudioView>(R.id.map_guide_audio_mav).hide()

        mPresenter.requestData()
    }

    inner class HandlerCallback : Handler.Callback {
        /**
         * msg.what picks the UI update, and any exception is logged. Returning false lets the
         * Handler's own handleMessage run afterwards.
         */
        override fun handleMessage(msg: Message): Boolean {
            try {
                when (msg.what) {
                    // 数据加载成功
                    1000 -> {
                        findViewById<AppCompatImageView>(R.id.map_guide_tab_expand_iv).visibility = View.VISIBLE

                        findViewById<MapVerticalTabView>(R.id.map_guide_vertical_tab_rv).bindExpandView(findViewById<AppCompatImageView>(R.id.map_guide_tab_expand_iv))
                        findViewById<MapHorizonalTabView>(R.id.map_guide_horizonal_tab_mhtv).onDataLoaded()

                        // The layer is added only on the first load that carries a drawing map id.
                        initDrawingMapLayer()

                        // A positive Int is used as a tab index. For example, 3 scrolls the tabs
                        // to position 3, while 0 or a non-Int object leaves the position alone.
                        if (msg.obj is Int && msg.obj as Int > 0) {
                            // 滑动到指定索引位置
                            findViewById<MapHorizonalTabView>(R.id.map_guide_horizonal_tab_mhtv).scrollToPosition((msg.obj as Int))
                        }
                    }
                    // 游览线路加载成功
                    1001 -> {
                        findViewById<LoadingView>(R.id.map_guide_loading_view).visibility = View.GONE
                        findViewById<TextView>(R.id.map_guide_street_tv).visibility = View.GONE
                        findViewById<TextView>(R.id.map_guide_compaint_tv).visibility = View.GONE

                        // The dialog opens only when the presenter holds "touring" data with a
                        // list. Otherwise only the loading view and buttons change.
                        val data = mPresenter.mDataMap.get("touring")
                        if (data != null && data.hasList()) {
                            mLineDialog.setData(data, mId)
                            mLineDialog.showSafely(supportFragmentManager)
                        }
                    }
                    NetStatus.SUCCESS -> {
                        findViewById<LoadingView>(R.id.map_guide_loading_view).visibility = View.GONE
                        findViewById<TextView>(R.id.map_guide_compaint_tv).visibility = View.VISIBLE

                        run {
                            val data = mPresenter.getCurrentData()
                            val url = data?.realTimeUrl

                            // The street button shows only on the scenic tab when the current data
                            // has an http realTimeUrl. In every other case it is gone.
                            if (mPresenter.isScenicTab() && FormatUtils.isHttpUrl(url)) {
                                findViewById<TextView>(R.id.map_guide_street_tv).visibility = View.VISIBLE
                            } else {
                                findViewById<TextView>(R.id.map_guide_street_tv).visibility = View.GONE
                            }
                        }

                        // This runs after the street and complaint buttons are set, so in guide
                        // mode it hides whatever the lines above showed.
                        if (mFromGuideType) {
                            findViewById<TitleBar>(R.id.map_guide_title_bar).getRightIv().visibility = View.INVISIBLE
                            findViewById<MapHorizonalTabView>(R.id.map_guide_horizonal_tab_mhtv).visibility = View.GONE
                            findViewById<AppCompatImageView>(R.id.map_guide_tab_expand_iv).visibility = View.GONE
                            findViewById<ImageView>(R.id.map_guide_location_iv).visibility = View.GONE
                            findViewById<TextView>(R.id.map_guide_street_tv).visibility = View.GONE
                            findViewById<TextView>(R.id.map_guide_compaint_tv).visibility = View.GONE
                        }
                    }
                    NetStatus.LOADING -> {
                        findViewById<LoadingView>(R.id.map_guide_loading_view).visibility = View.VISIBLE
                        findViewById<LoadingView>(R.id.map_guide_loading_view).showLoading()
                    }
                    NetStatus.ERROR -> {
                        findViewById<LoadingView>(R.id.map_guide_loading_view).visibility = View.VISIBLE
                        findViewById<LoadingView>(R.id.map_guide_loading_view).showError()
                    }
                    NetStatus.EMPTY -> {
                        findViewById<LoadingView>(R.id.map_guide_loading_view).visibility = View.VISIBLE
                        findViewById<LoadingView>(R.id.map_guide_loading_view).showEmpty(getString(R.string.no_data))
                    }
                    NetStatus.NET_ERROR -> {
                        findViewById<LoadingView>(R.id.map_guide_loading_view).visibility = View.VISIBLE
                        findViewById<LoadingView>(R.id.map_guide_loading_view).showNetError()
                    }
                }
            } catch (e: Exception) {
                LogHelper.error(e)
            }

            return false
        }

        private fun initDrawingMapLayer() {
            val drawId = mPresenter.getCurrentData()?.drawingMapID

            // Because of the null check, a second successful load never adds a second layer. An
            // empty drawing map id skips the layer entirely.
            if (mMapLayer == null && !TextUtils.isEmpty(drawId)) {
                val layerId = drawId
                if (mIsMapLoaded) {
                    mMapLayer = mTencentMap.addCustomLayer(CustomLayerOptions().layerId(layerId))
                } else {
                    // When the map has not loaded yet, the layer is added inside the load
                    // callback, and the flag is set there as well.
                    mTencentMap.setOnMapLoadedCallback {
                        mIsMapLoaded = true
                        mMapLayer = mTencentMap.addCustomLayer(CustomLayerOptions().layerId(layerId))
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 comes from the complaint button's login launch. With RESULT_OK, it builds
        // the same complaint URL as the button.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            UrlSchemeDispatcher.dispatchUrlScheme(this, "${ApiEndpoints.complainUrl}?scenicId=${GreenwayApplication.getCurrentScenic()?.id?.takeIf { it != "-1" } ?: ""}")
        }
    }

    override fun onBackPressed() {
        // Back first collapses the expanded side tabs, then closes the info panel and clears its
        // marker. Only when neither is open does it leave the screen.
        if (findViewById<MapVerticalTabView>(R.id.map_guide_vertical_tab_rv).isExpanded()) {
            findViewById<MapVerticalTabView>(R.id.map_guide_vertical_tab_rv).collapse()
        } else if (findViewById<MapContentView>(R.id.map_guide_map_content_view).isShowing()) {
            mPresenter.clearLastMarker()
            findViewById<MapContentView>(R.id.map_guide_map_content_view).hide()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val EXTRA_ID: String = "id"
        const val EXTRA_NAME: String = "name"
        const val EXTRA_RES_TYPE: String = "resType"
        const val EXTRA_FROM_GUIDE_TYPE: String = "fromGuideType"
        const val EXTRA_FROM_GUIDE_TYPE_ID: String = "fromGuideTypeId"

        /**
         * If id or name is empty, nothing is launched. The guide extras are not added, so the
         * screen opens in normal mode.
         */
        fun startIntent(context: Context, id: String, name: String, resType: String? = "") {
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                val intent = Intent(context, IxroVexActivity::class.java)
                intent.putExtra(EXTRA_ID, id)
                intent.putExtra(EXTRA_NAME, name)
                intent.putExtra(EXTRA_RES_TYPE, resType)
                context.startActivity(intent)
            }
        }

        /**
         * Adds the guide flag and oneId to the normal extras. initView compares oneId with id to
         * decide whether to show a single marker.
         */
        fun startIntent(context: Context, id: String, name: String, resType: String? = "", fromGuideType: Boolean, oneId: String) {
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                val intent = Intent(context, IxroVexActivity::class.java)
                intent.putExtra(EXTRA_ID, id)
                intent.putExtra(EXTRA_NAME, name)
                intent.putExtra(EXTRA_RES_TYPE, resType)

                intent.putExtra(EXTRA_FROM_GUIDE_TYPE, fromGuideType)
                intent.putExtra(EXTRA_FROM_GUIDE_TYPE_ID, oneId)

                context.startActivity(intent)
            }
        }
    }

    override fun locationInfo(success: Boolean, location: TencentLocation) {

    }
}
