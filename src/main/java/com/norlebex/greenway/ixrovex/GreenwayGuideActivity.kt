/*
 * Shows a guide map on a Tencent map view and drives it through HomeGuidePresenter, which is given
 * this activity as its MapHost. The presenter loads data and reports its state by calling
 * sendEmptyMessage, and mHandler turns each message code into changes to the loading view, the
 * tabs, the buttons and the custom map layer. Map taps and marker taps either close the detail
 * card or fill a shared MapInfoDetailView and show it. The card's callbacks open navigation,
 * sharing, audio or web pages. Each activity lifecycle call is passed on to the map view, and the
 * audio view plays on resume and pauses on stop.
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

import androidx.appcompat.app.AppCompatActivity

import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.wltsdk.base.util.IntentUtil
import app.config.ApiEndpoints
import app.constants.Constants
import app.ixrovex.presenter.HomeGuidePresenter
import app.util3.AppUtils
import app.util3.FormatUtils
import app.util3.LogHelper
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.ixrovex.widget.MapInfoDetailView
import com.norlebex.greenway.network.model.Audio
import com.norlebex.greenway.network.model.IxroVexData
import com.norlebex.greenway.network.model.MapItemData
import com.norlebex.greenway.network.model.MapTab
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.ui.SearchGuideActivity
import kotlinx.android.synthetic.main.activity_main_guide.*
import map.MapHost
import map.MapUtils
import map.guide.IxroVexDialog
import share.ShareManager

/**
 * 导览地图
 */
class GreenwayGuideActivity : BaseActivity(), TencentMap.OnCameraChangeListener,
    TencentMap.OnMarkerClickListener, TencentMap.OnMapClickListener, MapInfoDetailView.OnMapInfoDetailClickListener, MapHost {
    /**
     * 腾讯地图对象
     */
    private lateinit var tencentMap: TencentMap

    /**
     * The custom drawing layer, which stays null until initDrawingMapLayer adds it. The null check
     * there means later 1000 messages do not add a second layer, and onDestroy removes it.
     */
    private var mapLayer: CustomLayer? = null

    /**
     * 地图上下的视图
     */
    private lateinit var infoView: MapInfoDetailView

    /**
     * 首页对应的 Presenter 层（MVP）
     */
    private lateinit var presenter: HomeGuidePresenter

    /**
     * 路线列表弹框
     */
    private val lineDialog = IxroVexDialog()

    /**
     * 消息处理
     */
    internal var mHandler: Handler = Handler(HandlerCallback())

    /**
     * 是否从上个页面按类型进入
     */
    private var fromGuideType = false

    /**
     * 单个item点击id
     */
    private var mId: String = ""

    /**
     * 地图底图是否已加载完成
     */
    private var mapLoaded = false

    /**
     * Both extras are read before initView, because initView uses fromGuideType and mId to decide
     * which controls to hide.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.norlebex.greenway.R.layout.activity_main_guide)
        mId = IntentUtil.getStringExtra(intent, EXTRA_ID)
        fromGuideType = IntentUtil.getBooleanExtra(intent, EXTRA_FROM_GUIDE_TYPE, false)

        // initView must run first, because initListener uses tencentMap, presenter and infoView,
        // which are lateinit fields set there. Reversing the two calls throws
        // UninitializedPropertyAccessException. The first data request is made only once views and
        // listeners are in place.
        initView()
        initListener()

        presenter.requestData()
    }

    private fun initListener() {
        // Records that the base map has loaded. initDrawingMapLayer may later replace this
        // callback with one that also sets the flag and then adds the layer.
        tencentMap.setOnMapLoadedCallback { // 该接口用于在地图底图加载完成后回调
            mapLoaded = true
        }
        // 错误视图点击
        home_guide_loading_view.setOnRetryListener {
            presenter.requestData()
        }
        // 筛选视图展开
        home_guide_tab_expand_iv.setOnClickListener {
            home_guide_map_content_view.hide()
            home_guide_vertical_tab_rv.expand()
        }

        // 切换绿道巡游
        home_guide_switch_greenway_tv.apply {
            visibility = View.GONE
        }

        // 街景
        home_guide_street_tv.setOnClickListener {
            // The street view opens only when realTimeUrl passes isHttpUrl. If there is no data or
            // no valid URL, the tap does nothing.
            val realTimeUrl = presenter.getData()?.realTimeUrl
            if (FormatUtils.isHttpUrl(realTimeUrl)) {
                UrlSchemeDispatcher.dispatchUrlScheme(this@GreenwayGuideActivity, realTimeUrl)
            }
        }
        // 投诉
        home_guide_compaint_tv.setOnClickListener {
            // A logged-in user goes straight to the complaint page. Otherwise the login screen
            // opens with request code 0, and onActivityResult opens the same page on success. A
            // scenic id of "-1", or no id, gives an empty "?scenicId=" parameter.
            if (LoginManager.getInstance().isLogin) {
                UrlSchemeDispatcher.dispatchUrlScheme(this@GreenwayGuideActivity, ApiEndpoints.complainUrl + "?scenicId=" + (GreenwayApplication.getScenicList()?.id?.takeIf { it != "-1" } ?: ""))
            } else {
                LoginHomeActivity.startIntent(this@GreenwayGuideActivity, 0)
            }
        }
        // Map and card listeners are registered last, after the views and the presenter exist.
        tencentMap.setOnCameraChangeListener(this)
        tencentMap.setOnMarkerClickListener(this)
        tencentMap.setOnMapClickListener(this)
        infoView.setOnMapInfoDetailClickListener(this)
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // Assigned before the presenter is built, because the presenter is handed this activity as
        // MapHost and getTencentMap returns this field.
        tencentMap = home_guide_view.map
        // 配置 地图
        MapUtils.configureMap(tencentMap)
        infoView = MapInfoDetailView(this)
        home_guide_map_content_view.visibility = View.GONE
        home_guide_title_bar.showRight(com.norlebex.greenway.R.drawable.ic_home_search) {
            // The presenter is read when the button is tapped, so it is set by then even though it
            // is created a few lines below.
            SearchGuideActivity.launchWithType(this, 1, sceinId = presenter.view.getScenicId())
        }
        presenter = HomeGuidePresenter(this)
        // INVISIBLE rather than GONE keeps the tab strip's layout space when there are no tabs.
        // The same check is repeated after each data message.
        if (presenter.getTabs().isNullOrEmpty()) {
            home_guide_horizonal_tab_mhtv.visibility = View.INVISIBLE
        }
        home_guide_horizonal_tab_mhtv.setPresenter(presenter)
        home_guide_vertical_tab_rv.setPresenter(presenter)

        // In single-item mode the search, tab, switch, street and complaint controls are hidden,
        // and the presenter is told which one marker id to show.
        if (fromGuideType) {
            home_guide_title_bar.getRightIv().visibility = View.INVISIBLE
            home_guide_horizonal_tab_mhtv.visibility = View.GONE
            home_guide_tab_expand_iv.visibility = View.GONE
            home_guide_switch_greenway_tv.visibility = View.GONE
            home_guide_street_tv.visibility = View.GONE
            home_guide_compaint_tv.visibility = View.GONE
            // 设置单个marker
            presenter.setShowOneMarkerId(mId)
        }

    }

    override fun getTencentMap(): TencentMap {
        return tencentMap
    }

    /**
     * Reports false once the activity is finishing.
     */
    override fun isActivityEnable(): Boolean {
        return !isFinishing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 matches the login launched by the complaint button. Only a successful
        // login reopens the complaint page, with the same scenicId rule.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            UrlSchemeDispatcher.dispatchUrlScheme(this, ApiEndpoints.complainUrl + "?scenicId=" + (GreenwayApplication.getScenicList()?.id?.takeIf { it != "-1" } ?: ""))
        }
    }

    override fun onAudioClick(data: MapItemData) {
        if (data.isAudio()) {
            home_guide_map_audio_mav.setData(Audio(data))
        }
    }

    /**
     * Back first collapses the vertical tab panel. If that is closed, it dismisses the detail card
     * and tells the presenter. Only when neither is open does it leave the activity.
     */
    override fun onBackPressed() {
        if (home_guide_vertical_tab_rv.isExpanded()) {
            home_guide_vertical_tab_rv.collapse()
            return
        }
        if (home_guide_map_content_view.isShowing()) {
            this@GreenwayGuideActivity.presenter.onMapClick()
            home_guide_map_content_view.hide()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    /**
     * Exceptions from the presenter are logged rather than thrown, so a bad camera update does not
     * crash the map callback.
     */
    override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
        try {
            this@GreenwayGuideActivity.presenter.onCameraChangeFinished(cameraPosition)
        } catch (e: Exception) {
            LogHelper.error(e)
        }
    }

    /**
     * The layer is removed and the presenter released before the map view itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapLayer?.remove()
        presenter.onDestroy()
        home_guide_view.onDestroy()
        home_guide_map_audio_mav.resume()
    }

    /**
     * Opens the detail page with the item's name, address and coordinates and the current tab
     * type. A null tab type is passed as an empty string.
     */
    override fun onGoClick(data: MapItemData) {
        val locName = data.name
        val locAddr = data.addr
        val locLat = data.loc.lat
        val locLng = data.loc.lng
        val mTabType = presenter.mTabType
        MapDetailActivity.start(this@GreenwayGuideActivity, locName, locAddr, locLat, locLng, mTabType ?: "")
    }

    /**
     * Only items whose appurl passes isWebUrl open anything.
     */
    override fun onItemClick(data: MapItemData) {
        if (FormatUtils.isWebUrl(data.appurl)) {
            UrlSchemeDispatcher.dispatchUrlScheme(this@GreenwayGuideActivity, data.appurl)
        }
    }

    /**
     * A tap on empty map closes the detail card and lets the presenter reset its marker state.
     */
    override fun onMapClick(latLng: LatLng?) {
        home_guide_map_content_view.hide()
        presenter.onMapClick()
    }

    /**
     * The card is shown only for a marker that carries a MapItemData with a valid location.
     * Greenway tours fill it with setScenicData, and other tabs use bindData. The method always
     * returns true, reporting the click as handled even when nothing was shown, and any exception
     * is logged.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        try {
            val data = MapUtils.getMapItemFromMarker(marker)
            if (marker != null && data != null && data.loc != null && data.loc!!.isValid) {
                presenter.onMarkerClick(marker, data)
                if (presenter.isGreenWayTour()) {
                    infoView.setScenicData(data)
                } else {
                    infoView.bindData(data, true)
                }
                home_guide_map_content_view.visibility = View.VISIBLE
                home_guide_map_content_view.addContent(infoView)
                home_guide_map_content_view.show()
            }
        } catch (e: Exception) {
            LogHelper.error(e)
        }
        return true
    }

    /**
     * Lifecycle calls are forwarded to the map view, which needs them to manage its rendering.
     */
    override fun onPause() {
        super.onPause()
        home_guide_view.onPause()
    }

    override fun onResume() {
        super.onResume()
        home_guide_view.onResume()
        // Audio resumes along with the activity and is paused again in onStop.
        home_guide_map_audio_mav.play()
    }

    override fun onStart() {
        super.onStart()
        home_guide_view.onStart()
    }

    override fun onStop() {
        super.onStop()
        home_guide_view.onStop()
        home_guide_map_audio_mav.pause()
    }

    /**
     * Switching tabs resets the UI before loading: it closes the panels, refreshes the vertical
     * list and moves the horizontal selection to index. It then hides the audio bar and requests
     * data for the new tab.
     */
    override fun onTabChanged(index: Int, data: MapTab) {
        home_guide_vertical_tab_rv.collapse()
        home_guide_map_content_view.hide()
        home_guide_vertical_tab_rv.refresh()
        home_guide_horizonal_tab_mhtv.clearSelection()
        home_guide_horizonal_tab_mhtv.select(index)
        home_guide_map_audio_mav.hide()
        presenter.requestData()
    }

    /**
     * With isShare set, the item is shared straight to WeChat, using share info built from the
     * current data and tab type. Nothing happens if either the data or the share info is null.
     * Without isShare, the item's own page opens by id and name.
     */
    override fun onThirdBtnClick(data: MapItemData, isShare: Boolean) {
        if (isShare) {
            val ixroVexData = presenter.getData()
            if (ixroVexData != null) {
                val shareInfo = AppUtils.buildMapShareInfo(null, presenter.mTabType, ixroVexData, data)
                if (shareInfo != null) {
                    ShareManager.instance.shareWithType(this@GreenwayGuideActivity, shareInfo, ShareManager.ShareType.SHARE_TYPE_DIRECT_TO_WEIXIN)
                }
            }
        } else {
            IxroVexActivity.startIntent(this, data.id, data.name)
        }

    }

    /**
     * The presenter reports its state through this method. The message is queued on mHandler, so
     * the view update runs later on the handler's looper, not inside the presenter's call.
     */
    override fun sendEmptyMessage(what: Int) {
        mHandler.obtainMessage(what).sendToTarget()
    }

    override fun activity(): AppCompatActivity? {
        return this
    }

    /**
     * Always empty for this screen.
     */
    override fun getScenicId(): String {
        return ""
    }

    /**
     * Maps presenter message codes to view changes, logging any exception. Returning false tells
     * the Handler the message was not consumed, so the Handler's own handleMessage is called too.
     */
    internal inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            try {
                when (msg.what) {
                    // Data arrived: the expand button is shown and tied to the vertical panel, the
                    // tabs are refreshed, and the custom layer is drawn if the data names one.
                    1000 -> {
                        home_guide_tab_expand_iv.visibility = View.VISIBLE
                        home_guide_vertical_tab_rv.attachExpandView(home_guide_tab_expand_iv)
                        home_guide_horizonal_tab_mhtv.refresh()
                        initDrawingMapLayer()
                        if (presenter.getTabs().isNullOrEmpty()) {
                            home_guide_horizonal_tab_mhtv.visibility = View.INVISIBLE
                        }

                    }
                    // Hides the loading view and the street and complaint buttons. The route list
                    // dialog is shown only when the presenter's "touring" entry exists and has a
                    // list.
                    1001 -> {
                        home_guide_loading_view.visibility = View.GONE
                        home_guide_street_tv.visibility = View.GONE
                        home_guide_compaint_tv.visibility = View.GONE
                        val data: IxroVexData? = presenter.getMDataMap()["touring"]
                        if (data != null && data.hasList()) {
                            lineDialog.setData(data, null)
                            lineDialog.showSafely(supportFragmentManager)
                        }
                        if (presenter.getTabs().isNullOrEmpty()) {
                            home_guide_horizonal_tab_mhtv.visibility = View.INVISIBLE
                        }
                    }
                    // Hides the loading view and shows the complaint button. The street button
                    // appears only on a tour with an HTTP realTimeUrl. The fromGuideType block
                    // runs last, so in single-item mode it overrides these settings.
                    Constants.MessageFlag.REQUEST_ERROR -> {
                        home_guide_loading_view.visibility = View.GONE
                        home_guide_compaint_tv.visibility = View.VISIBLE
                        if (presenter.isTour() && FormatUtils.isHttpUrl(presenter.getData()?.realTimeUrl)) {
                            home_guide_street_tv.visibility = View.VISIBLE
                        } else {
                            home_guide_street_tv.visibility = View.GONE
                        }
                        if (presenter.getTabs().isNullOrEmpty()) {
                            home_guide_horizonal_tab_mhtv.visibility = View.INVISIBLE
                        }
                        if (fromGuideType) {
                            home_guide_horizonal_tab_mhtv.visibility = View.GONE
                            home_guide_tab_expand_iv.visibility = View.GONE
                            home_guide_switch_greenway_tv.visibility = View.GONE
                            home_guide_street_tv.visibility = View.GONE
                            home_guide_compaint_tv.visibility = View.GONE
                        }
                    }
                    Constants.MessageFlag.REQUEST_LOADING -> { // 正在请求数据
                        home_guide_loading_view.visibility = View.VISIBLE
                        home_guide_loading_view.showLoading()
                    }
                    Constants.MessageFlag.REQUEST_FAILED -> { // 请求失败
                        home_guide_loading_view.visibility = View.VISIBLE
                        home_guide_loading_view.showError()
                    }
                    Constants.MessageFlag.REQUEST_EMPTY -> { // 数据为空
                        home_guide_loading_view.visibility = View.VISIBLE
                        home_guide_loading_view.showEmpty(getString(com.norlebex.greenway.R.string.no_data))
                    }
                    // Keeps the loading view visible and shows its network error state.
                    Constants.MessageFlag.REQUEST_HIDE_LOADING -> {
                        home_guide_loading_view.visibility = View.VISIBLE
                        home_guide_loading_view.showNetError()
                    }
                }
            } catch (e: Exception) {
                LogHelper.error(e)
            }
            return false
        }

        /**
         * Adds the layer only when none exists yet and the data has a non-empty drawingMapID. If
         * the base map is not loaded yet, the load callback is replaced with one that sets
         * mapLoaded and then adds the layer. This avoids adding it before the map is ready.
         */
        private fun initDrawingMapLayer() {
            val drawingMapID = presenter.getData()?.drawingMapID
            if (mapLayer == null && !TextUtils.isEmpty(drawingMapID)) {
                if (mapLoaded) {
                    mapLayer = tencentMap.addCustomLayer(CustomLayerOptions()
                        .layerId(drawingMapID))
                } else {
                    tencentMap.setOnMapLoadedCallback {
                        // 该接口用于在地图底图加载完成后回调
                        mapLoaded = true
                        mapLayer = tencentMap.addCustomLayer(CustomLayerOptions()
                            .layerId(drawingMapID))
                    }
                }
            }
        }
    }

    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_FROM_GUIDE_TYPE = "fromGuideType"

        fun launch(context: Context, showCard: Boolean = true) {
            val intent = Intent(context, GreenwayGuideActivity::class.java)
            intent.putExtra("showCard", showCard)
            context.startActivity(intent)
        }

        /**
         * Sets the id and fromGuideType extras that onCreate reads. Passing true opens the
         * single-item mode set up in initView.
         */
        fun launchWithId(context: Context, showCard: Boolean = true, fromGuideType: Boolean, id: String) {
            val intent = Intent(context, GreenwayGuideActivity::class.java)
            intent.putExtra("showCard", showCard)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_FROM_GUIDE_TYPE, fromGuideType)
            context.startActivity(intent)
        }
    }
}
