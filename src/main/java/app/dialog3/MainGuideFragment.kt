/*
 * Hosts a guide map screen that ties a map view, tab strips, a floating info panel, an audio
 * player and a park list to HomeGuidePresenter. The presenter is created in initView and reports
 * request progress through sendEmptyMessage, which queues a what-code on mHandler so
 * HandlerCallback swaps loading, error and tab views on the handler's looper. The current scenic
 * id lives in mSceneId and is copied from MainActivity's mScenic by syncScenic, which requests
 * data again only when the id changes. onViewCreated must run initView before initListener,
 * because the listeners use mTencentMap, mInfoView and mPresenter, which initView sets. EventBus
 * events about pushed messages and user range only show a dialog or banner while the page is
 * visible.
 */
package app.dialog3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TencentMap.OnCameraChangeListener
import com.tencent.tencentmap.mapsdk.maps.TencentMap.OnMapClickListener
import com.tencent.tencentmap.mapsdk.maps.TencentMap.OnMapLoadedCallback
import com.tencent.tencentmap.mapsdk.maps.TencentMap.OnMarkerClickListener
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener
import com.tencent.wltsdk.location.LocationManager
import com.norlebex.greenway.R
import com.norlebex.greenway.guide.dialog.MapParkContentView
import com.norlebex.greenway.home.model.VerticalItemDecoration
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.ixrovex.MapDetailActivity
import com.norlebex.greenway.ixrovex.IxroVexActivity
import com.norlebex.greenway.ixrovex.model.Scenic
import com.norlebex.greenway.ixrovex.widget.MapContentView
import com.norlebex.greenway.ixrovex.widget.MapInfoDetailView
import com.norlebex.greenway.ixrovex.widget.MapInfoDetailView.OnMapInfoDetailClickListener
import com.norlebex.greenway.network.model.Audio
import com.norlebex.greenway.network.model.IxroVexData
import com.norlebex.greenway.network.model.MapItemData
import com.norlebex.greenway.network.model.MapTab
import com.norlebex.greenway.network.model.ScenincMsgResponse
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.ui.MainActivity
import com.norlebex.greenway.ui.SearchGuideActivity
import com.norlebex.greenway.widget.AsyncImageView

import app.config.ApiEndpoints

import app.constants.Constants

import map.guide.IxroVexDialog

import event.ScenicChangedEvent

import app.nav.castOrNull
import app.nav.configRecyclerView
import app.nav.setThrottledClick
import app.nav.AppExtensionsKt
import app.nav.setVisible

import com.norlebex.greenway.home.homeV2.adapter.HomeTagAdapter

import kotlinx.android.synthetic.main.fragment_main_guide.*

import map.MapHost
import map.MapUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.park2.ParkAdapter
import app.park2.ParkAdapter.OnDataBindListener

import app.ixrovex.presenter.HomeGuidePresenter

import share.ShareManager

import app.search.JudgingUserState
import com.norlebex.greenway.ui.ScenicMessageDialog

import app.util3.CodeUtil
import app.util3.DrawableUtils
import app.util3.FormatUtils
import app.util3.LogHelper
import app.util3.UrlSchemeDispatcher

@Deprecated("v2.0版本已弃用")
class MainGuideFragment : LazyFragment(), OnCameraChangeListener, OnMarkerClickListener,
    OnMapClickListener, OnMapInfoDetailClickListener, MapHost, OnDataBindListener<Any>,
    MapParkContentView.ParkContentListener {

    /**
     * Dialog reused for the touring list; handler code 1001 fills and shows it when the presenter
     * holds touring data.
     */
    private val mLineDialog: IxroVexDialog = IxroVexDialog()
    /**
     * Assigned in initView; any earlier access throws, so onViewCreated runs initView before
     * anything touches the presenter.
     */
    private lateinit var mPresenter: HomeGuidePresenter
    /**
     * Set once the map reports it has loaded; decides whether initDrawingMapLayer adds the custom
     * layer at once or waits for the load callback.
     */
    private var mIsMapLoaded = false
    /**
     * Holds the last value passed to dispatchUserVisible; gates the touring dialog and both
     * EventBus handlers.
     */
    private var mIsVisibleToUser = false
    private lateinit var mTencentMap: TencentMap
    /**
     * Layer built from the presenter's drawingMapID; it is only created while this is null, so it
     * is added at most once, and onDestroy removes it.
     */
    private var mMapLayer: CustomLayer? = null
    private lateinit var mInfoView: MapInfoDetailView
    private lateinit var mAdapter: ParkAdapter<Any>

    /**
     * Scenic id copied from MainActivity by syncScenic; hasSceneId treats null and empty alike as
     * no scenic.
     */
    private var mSceneId: String? = null

    /**
     * Created with the no-looper Handler constructor, so it binds to the looper of the thread that
     * builds the fragment; sendEmptyMessage feeds it the presenter's status codes.
     */
    internal var mHandler: Handler = Handler(HandlerCallback())
    /**
     * Countdown that hides the user range banner; cancelled in onStop and before a new range event
     * starts another one.
     */
    private var mTimer: CountDownTimer? = null

    /**
     * Runs the what-codes posted through sendEmptyMessage. Code 1000 grows the horizontal tab
     * strip to 60dp, wires the expand arrow to the vertical tabs and adds the drawing layer. Code
     * 1001 hides the loading, street and complaint views, then may open the touring dialog. The
     * Constants.MessageFlag codes switch between the loading, error, empty and network-error
     * states. An exception from any view or presenter call is logged and the message is dropped.
     */
    internal inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            try {
                when (msg.what) {
                    1000 -> {
                        // The height is given in pixels converted from 60dp, and the params are
                        // assigned back so the view takes the new size.
                        val lp = home_guide_horizonal_tab_mhtv.layoutParams
                        lp.height = DrawableUtils.dpToPx(60f).toInt()
                        home_guide_horizonal_tab_mhtv.layoutParams = lp

                        home_guide_tab_expand_iv.visibility = View.VISIBLE
                        home_guide_vertical_tab_rv.attachExpandView(home_guide_tab_expand_iv)
                        home_guide_horizonal_tab_mhtv.refresh()

                        initDrawingMapLayer()
                    }
                    1001 -> {
                        home_guide_loading_view.visibility = View.GONE
                        home_guide_street_tv.visibility = View.GONE
                        home_guide_compaint_tv.visibility = View.GONE
                        // The dialog opens only when the touring entry exists and has a list, the
                        // page is visible and the fragment has a fragment manager.
                        val data = mPresenter.getMDataMap()["touring"]
                        if (data != null
                            && data.hasList()
                            && mIsVisibleToUser
                            && fragmentManager != null
                        ) {
                            mLineDialog.setData(data, null)
                            mLineDialog.showSafely(fragmentManager!!)
                        }
                    }
                    Constants.MessageFlag.REQUEST_ERROR -> {
                        home_guide_loading_view.visibility = View.GONE
                        home_guide_compaint_tv.visibility = View.VISIBLE
                        // The street button shows only when isTour is true and
                        // FormatUtils.isHttpUrl accepts realTimeUrl; in every other case it is
                        // hidden.
                        val url = mPresenter.getData()?.realTimeUrl
                        if (mPresenter.isTour() && FormatUtils.isHttpUrl(url)) {
                            home_guide_street_tv.visibility = View.VISIBLE
                        } else {
                            home_guide_street_tv.visibility = View.GONE
                        }
                    }
                    Constants.MessageFlag.REQUEST_LOADING -> {
                        home_guide_loading_view.visibility = View.VISIBLE
                        home_guide_loading_view.showLoading()
                    }
                    Constants.MessageFlag.REQUEST_FAILED -> {
                        // With cached data the failure only hides the loading overlay and offers
                        // the complaint button; without a cache the overlay stays up in its error
                        // state.
                        if (mPresenter.checkHasCache()) {
                            home_guide_loading_view.visibility = View.GONE
                            home_guide_compaint_tv.visibility = View.VISIBLE
                        } else {
                            home_guide_loading_view.visibility = View.VISIBLE
                            home_guide_loading_view.showError()
                        }
                    }
                    Constants.MessageFlag.REQUEST_EMPTY -> {
                        // Same cache rule as a failed request, but the overlay without a cache
                        // shows the no-data text.
                        if (mPresenter.checkHasCache()) {
                            home_guide_loading_view.visibility = View.GONE
                            home_guide_compaint_tv.visibility = View.VISIBLE
                        } else {
                            home_guide_loading_view.visibility = View.VISIBLE
                            home_guide_loading_view.showEmpty(getString(R.string.no_data))
                        }
                    }
                    Constants.MessageFlag.REQUEST_HIDE_LOADING -> {
                        // Same cache rule again; without a cache the overlay shows the network
                        // error state.
                        if (mPresenter.checkHasCache()) {
                            home_guide_loading_view.visibility = View.GONE
                            home_guide_compaint_tv.visibility = View.VISIBLE
                        } else {
                            home_guide_loading_view.visibility = View.VISIBLE
                            home_guide_loading_view.showNetError()
                        }
                    }
                }
            } catch (e: Exception) {
                LogHelper.error(e)
            }
            // Returning false lets the Handler go on to its own handleMessage, which is empty for
            // a plain Handler.
            return false
        }

        /**
         * Adds the drawing layer only while none exists and only when the presenter data has a
         * non-empty drawingMapID. If the map has loaded, the layer is added now. Otherwise a load
         * callback is set that first calls setMapLoaded, so the start camera move still happens,
         * and then adds the layer.
         */
        private fun initDrawingMapLayer() {
            val data = mPresenter.getData()
            val id = data?.drawingMapID
            if (mMapLayer == null && !TextUtils.isEmpty(id)) {
                if (mIsMapLoaded) {
                    mMapLayer = mTencentMap.addCustomLayer(
                        CustomLayerOptions().layerId(id)
                    )
                } else {
                    mTencentMap.setOnMapLoadedCallback(object : OnMapLoadedCallback {
                        override fun onMapLoaded() {
                            setMapLoaded(true)
                            mMapLayer = mTencentMap.addCustomLayer(
                                CustomLayerOptions().layerId(id)
                            )
                        }
                    })
                }
            }
        }
    }

    /**
     * Wires every control and map listener; it reads mTencentMap, mInfoView and mPresenter, so it
     * must run after initView.
     */
    private fun initListener() {
        // titleBar gets a search icon whose action is EmptyAction, so tapping it does nothing.
        titleBar.showRight(
            R.drawable.ic_20_search, EmptyAction
        )
        // Marks the map loaded; the first call also moves the camera to its start position.
        mTencentMap.setOnMapLoadedCallback { setMapLoaded(true) }
        home_guide_loading_view.setOnRetryListener { mPresenter.requestData() }
        home_guide_tab_expand_iv.setOnClickListener {
            home_guide_map_content_view?.hide()
            home_guide_vertical_tab_rv.expand()
        }
        // Resets MainActivity's scenic to an empty id with the default guide title; syncScenic
        // then sees a changed id, clears the floating views and reloads.
        home_guide_switch_greenway_tv.setOnClickListener {
            if (activity != null && activity is MainActivity) {
                (activity as MainActivity).mScenic =
                    Scenic(
                        "",
                        CodeUtil.getString(R.string.home_guide_title)
                    )
                syncScenic()
            }
        }
        home_guide_street_tv.setOnClickListener {
            val realTimeUrl = mPresenter.getData()?.realTimeUrl
            if (FormatUtils.isHttpUrl(realTimeUrl)) {
                UrlSchemeDispatcher.dispatchUrlScheme(activity, realTimeUrl)
            }
        }
        // 问题反馈
        home_guide_compaint_tv.setOnClickListener {
            // Logged-in users open the complaint page with the current scenic id as a query
            // parameter; a null id or "-1" leaves the parameter empty. Other users go to login
            // with request code 0, and onActivityResult opens the complaint page after a
            // successful login.
            LoginManager.getInstance().let {
                if (it.isLogin) {
                    val scenicData = GreenwayApplication.currentScenic()
                    var scenicId: String? = ""
                    if (scenicData != null && scenicData.id != null && scenicData.id != "-1") {
                        scenicId = scenicData.id
                    }
                    UrlSchemeDispatcher.dispatchUrlScheme(
                        activity,
                        ApiEndpoints.complainUrl + "?scenicId=" + scenicId
                    )
                } else {
                    LoginHomeActivity.startIntent(this, 0)
                }
            }
        }
        // Centers the camera at zoom 15 on the last known location; with no fix the tap does
        // nothing.
        home_guide_location_iv?.setOnClickListener {
            val data =
                LocationManager.lastKnownLocation
            if (data != null) {
                val latLng = LatLng(
                    data.latitude,
                    data.longitude
                )
                MapUtils.moveCameraToPosition(
                    mTencentMap,
                    latLng, true, 15.0f
                )
            }
        }

        // 绑定点击事件
        mTencentMap.setOnCameraChangeListener(this)
        mTencentMap.setOnMarkerClickListener(this)
        mTencentMap.setOnMapClickListener(this)
        mInfoView.setOnMapInfoDetailClickListener(this)

        // Toggles between the overview, where titleBarLayout is visible, and a close view of the
        // park stored in seePark's tag. Leaving the overview hides the bar, labels the button
        // guide_see plus the park name and zooms to 12.5. Returning shows the bar, labels it
        // guide_see_all, puts the name in the title and zooms to 16. Both paths need the tag to be
        // a MapItemData with a location.
        seePark.setThrottledClick {
            val isOverview = titleBarLayout!!.visibility == View.VISIBLE
            titleBarLayout!!.setVisible(!isOverview)
            if (isOverview) {
                val data = seePark.tag.castOrNull<MapItemData>()
                seePark.text = CodeUtil.getString(R.string.guide_see) + data?.name
                mTencentMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            data?.loc?.lat!!,
                            data.loc?.lng!!
                        ), 12.5f
                    )
                )
            } else {
                val data = seePark.tag.castOrNull<MapItemData>()
                seePark.text = CodeUtil.getString(R.string.guide_see_all)
                titleBar.getCenterTxt()?.text = data?.name
                mTencentMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            data?.loc?.lat!!,
                            data.loc?.lng!!
                        ), 16f
                    )
                )

            }
        }
    }

    /**
     * Creates the map handle, info view, park list and presenter. The list is filled with the
     * integers 1 to 6 and a click listener that does nothing, and onBind leaves each row as
     * inflated.
     */
    private fun initView() {
        home_guide_title_bar!!.getBackIv().visibility = View.INVISIBLE

        AppExtensionsKt.statusBarSupport(titleBarLayout!!)

        val mapView = home_guide_view
        mTencentMap = mapView!!.map
        MapUtils.configureMap(mTencentMap)
        mInfoView = MapInfoDetailView(activity()!!)

        // The content panel starts hidden; onMarkerClick makes it visible again.
        val map = home_guide_map_content_view as MapContentView
        map!!.visibility = View.GONE

        home_guide_title_bar!!.showRight(
            R.drawable.ic_home_search
        ) {
            // Search opens with type 1 and the current scenic id, which may be null.
            SearchGuideActivity.launchWithType(
                requireActivity(),
                1,
                sceinId = mSceneId
            )
        }

        mAdapter = ParkAdapter(recyclerView)
        recyclerView.configRecyclerView(LinearLayoutManager(context))
        recyclerView.addItemDecoration(
            VerticalItemDecoration(
                0, 0, DrawableUtils.dpToPx(25f).toInt(), DrawableUtils.dpToPx(25f).toInt()
            )
        )
        recyclerView.adapter = mAdapter
        mAdapter.setItems(listOf(1, 2, 3, 4, 5, 6))
        mAdapter.setOnItemClickListener(EmptyItemClickListener())

        // The presenter gets this fragment as its MapHost and reports back through
        // sendEmptyMessage and the listener callbacks; both tab views share this one presenter.
        mPresenter = HomeGuidePresenter(this)
        home_guide_horizonal_tab_mhtv.setPresenter(mPresenter)
        home_guide_vertical_tab_rv.setPresenter(mPresenter)

    }

    /**
     * On show it syncs the scenic, resumes audio unless the user stopped it, and shows the locate
     * button only when a last known location exists. On hide it pauses audio.
     */
    override fun dispatchUserVisible(isVisibleToUser: Boolean) {
        setViewCreated2(true)
        mIsVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            syncScenic()
            if (!home_guide_map_audio_mav!!.isManualStopAudio) {
                home_guide_map_audio_mav!!.play()
            }
            home_guide_location_iv?.visibility =
                if (LocationManager.lastKnownLocation == null) View.GONE else View.VISIBLE
        } else {
            home_guide_map_audio_mav!!.pause()
        }
    }

    override fun onStart() {
        super.onStart()
        // The map view needs each fragment lifecycle step passed on to it; onResume, onPause,
        // onStop and onDestroy do the same.
        home_guide_view!!.onStart()
    }

    override fun onResume() {
        super.onResume()
        home_guide_view!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        home_guide_view!!.onPause()
    }

    override fun onStop() {
        super.onStop()
        home_guide_view!!.onStop()
        // With the timer cancelled its onFinish no longer runs, so the countdown does not hide the
        // banner.
        mTimer?.cancel()
        mTimer = null
    }

    /**
     * Removes the drawing layer if one was added, releases the presenter and map view, and
     * unregisters from the EventBus that onViewCreated registered with.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mMapLayer != null) {
            mMapLayer!!.remove()
        }
        mPresenter.onDestroy()
        home_guide_view?.onDestroy()
        home_guide_map_audio_mav?.resume()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MapHost accessors give the presenter the activity, the current scenic id and the map.
     */
    override fun activity(): FragmentActivity? {
        return getActivity()
    }

    override fun getScenicId(): String? {
        return mSceneId
    }

    override fun getTencentMap(): TencentMap {
        return mTencentMap
    }

    /**
     * Registration comes first so events can arrive. initView creates mPresenter before
     * initListener and the two presenter calls use it. Cached map data is loaded before the first
     * request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        initListener()
        mPresenter.loadCacheMapFromSp()
        mPresenter.initRequestData()
    }

    /**
     * Null and empty ids both count as no scenic.
     */
    private fun hasSceneId(): Boolean {
        return !TextUtils.isEmpty(mSceneId)
    }

    /**
     * Collapses the vertical tabs and hides the info panel and audio player, so nothing from the
     * previous scenic stays on screen.
     */
    private fun resetFloatView() {
        home_guide_vertical_tab_rv!!.collapse()
        home_guide_map_content_view!!.hide()
        home_guide_map_audio_mav!!.hide()
    }

    /**
     * Copies MainActivity's scenic into mSceneId. Only a changed id resets the floating views,
     * requests data again and sets the title: going from id "12" to "12" skips all of that, while
     * "12" to "34" reloads. Afterwards the switch button shows only when a non-empty id is stored.
     */
    private fun syncScenic() {
        if (activity != null && activity is MainActivity) {
            val scenic = (activity as MainActivity).mScenic
            val last = mSceneId
            val id = scenic.id

            if (last != id) {
                resetFloatView()
                mSceneId = id
                mPresenter.initRequestData()

                home_guide_title_bar!!.getCenterTxt()?.text = scenic.name
            }
            home_guide_switch_greenway_tv.visibility =
                if (hasSceneId()) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates through a LayoutInflater built from context rather than the one passed in, and does
     * not attach the view to container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_main_guide, container, false)
    }

    /**
     * Request code 0 matches the login started by the complaint button; after a successful login
     * the complaint page opens with the same scenic id rule.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            val scenicData = GreenwayApplication.currentScenic()
            var scenicId: String? = ""
            if (scenicData != null && scenicData.id != null && scenicData.id != "-1") {
                scenicId = scenicData.id
            }
            UrlSchemeDispatcher.dispatchUrlScheme(
                activity,
                ApiEndpoints.complainUrl + "?scenicId=" + scenicId
            )
        }
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {}
    /**
     * The presenter always sees the new position first. While the overview bar is visible nothing
     * else changes. Otherwise, at zoom 12.5 or more, the marker the presenter returns for the
     * target names the see button and becomes its tag. Below that, for example at zoom 11, the
     * button is hidden.
     */
    override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
        mPresenter.onCameraChangeFinished(cameraPosition)
        if (titleBarLayout!!.visibility == View.VISIBLE) return
        val isShow = cameraPosition != null && cameraPosition.zoom >= 12.5
        if (isShow) {
            val tagable = mPresenter.getCentreMarker(cameraPosition!!.target)
            seePark?.text =
                CodeUtil.getString(R.string.guide_see) + tagable?.tag.castOrNull<MapItemData>()?.name
            seePark.tag = tagable?.tag
        }
        seePark.setVisible(isShow)
    }

    /**
     * Tapping the map away from markers closes the info panel and the park view, and tells the
     * presenter.
     */
    override fun onMapClick(latLng: LatLng?) {
        home_guide_map_content_view!!.hide()
        mPresenter.onMapClick()
        mapParkView.hide()
    }

    /**
     * Only a marker carrying a MapItemData with a valid location opens the panel. Greenway tour
     * data binds through setScenicData and other data through bindData. Returning true in every
     * case, even after an exception, marks the click as handled.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        try {
            val data = MapUtils.getMapItemFromMarker(marker)
            if (marker != null && data != null && data.loc != null && data.loc!!.isValid()) {
                mPresenter.onMarkerClick(marker, data)
                if (mPresenter.isGreenWayTour()) {
                    mInfoView.setScenicData(data)
                } else {
                    mInfoView.bindData(data, true)
                }
                home_guide_map_content_view!!.visibility = View.VISIBLE
                home_guide_map_content_view!!.setInfo(mInfoView)
                home_guide_map_content_view!!.show()
            }
        } catch (e: Exception) {
            LogHelper.error(e)
        }
        return true
    }

    /**
     * Only items flagged as audio replace the player's track; other taps leave it unchanged.
     */
    override fun onAudioClick(data: MapItemData) {
        if (data.isAudio) {
            home_guide_map_audio_mav!!.setData(Audio(data))
        }
    }

    /**
     * Opens the item's app URL only when FormatUtils.isWebUrl accepts it.
     */
    override fun onItemClick(data: MapItemData) {
        if (FormatUtils.isWebUrl(data.appurl)) {
            UrlSchemeDispatcher.dispatchUrlScheme(activity, data.appurl)
        }
    }

    /**
     * Needs data.loc to be non-null; a null tab type is sent as an empty string.
     */
    override fun onGoClick(data: MapItemData) {
        MapDetailActivity.start(
            activity,
            data.name,
            data.addr,
            data.loc!!.lat,
            data.loc!!.lng,
            mPresenter.getMTabType() ?: ""
        )
    }

    /**
     * The share branch builds share info from the presenter data, the tab type and the tapped
     * item, then shares straight to WeChat. It does nothing if the data or the built info is null.
     * The other branch opens the detail activity for the item.
     */
    override fun onThirdBtnClick(data: MapItemData, isShare: Boolean) {
        if (isShare) {
            val shareData = mPresenter.getData()
            if (shareData != null) {
                val shawShareInfo = CodeUtil.buildMapShareInfo(
                    null,
                    mPresenter.getMTabType(), shareData, data
                )
                if (shawShareInfo != null) {
                    ShareManager.getInstance().shareWithType(
                        activity, shawShareInfo, ShareManager.ShareType.SHARE_TYPE_DIRECT_TO_WEIXIN
                    )
                }
            }
        } else {
            IxroVexActivity.startIntent(requireActivity(), data.id, data.name)
        }
    }

    /**
     * Back closes the innermost open layer first, expanded tabs before the info panel; only when
     * both are closed does the parent handle it.
     */
    override fun onBackPressed(): Boolean {
        return if (home_guide_vertical_tab_rv!!.isExpanded()) {
            home_guide_vertical_tab_rv!!.collapse()
            true
        } else if (home_guide_map_content_view!!.isShowing) {
            mPresenter.onMapClick()
            home_guide_map_content_view!!.hide()
            true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A tab change collapses and refreshes the vertical tabs, moves the horizontal selection to
     * position, hides audio and requests data for the new tab.
     */
    override fun onTabChanged(position: Int, tab: MapTab) {
        home_guide_vertical_tab_rv!!.collapse()
        home_guide_map_content_view!!.hide()

        home_guide_vertical_tab_rv!!.refresh()
        home_guide_horizonal_tab_mhtv!!.clearSelection()
        home_guide_horizonal_tab_mhtv!!.select(position)

        home_guide_map_audio_mav!!.hide()

        mPresenter.requestData()
    }

    override fun onClick2(item: Any) {

    }

    override fun onBind(
        imageView: AsyncImageView, titleView: TextView, distance: TextView,
        labelView: HomeTagAdapter, item: Any
    ) {

    }

    /**
     * Action given to titleBar.showRight; invoking it does nothing.
     */
    private object EmptyAction : Function0<Unit> {
        override fun invoke() {
        }
    }

    /**
     * The park list and see button show when changedView becomes hidden and hide when it shows,
     * the inverse of visible.
     */
    override fun onVisibilityChanged(changedView: View, visible: Boolean) {
        updateParkVisibility(visible)
    }

    private class EmptyItemClickListener : OnItemClickListener {
        override fun click(holder: BaseViewHolder, position: Int) {

        }
    }

    /**
     * Entry point for the presenter's status codes; obtainMessage plus sendToTarget queues the
     * code so HandlerCallback runs it on the handler's looper, even when called from another
     * thread.
     */
    override fun sendEmptyMessage(messageWhat: Int) {
        mHandler.obtainMessage(messageWhat).sendToTarget()
    }

    private fun updateParkVisibility(visible: Boolean) {
        parkLayout.setVisible(!visible)
        seePark.setVisible(!visible)
    }

    /**
     * Only the first change from not loaded to loaded moves the camera, at zoom 12. A later call
     * with true, such as from the second load callback, only stores the flag.
     */
    private fun setMapLoaded(mapLoaded: Boolean) {
        if (mapLoaded && !mIsMapLoaded) {
            // Without a known location the camera falls back to a fixed center
            val lat = GreenwayApplication.lastLocation()?.latitude ?: 39.979381
            val lng = GreenwayApplication.lastLocation()?.longitude ?: 116.314128
            mTencentMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(lat, lng),
                    12.0f
                )
            )
        }
        mIsMapLoaded = mapLoaded
    }

    /**
     * A pushed scenic message opens a dialog only while the page is visible and no range banner
     * shows; the host activity must be MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPushMessage(event: ScenincMsgResponse.ScenincMsgData) {
        if (mIsVisibleToUser) {
            if (user_range.visibility == View.GONE) {
                ScenicMessageDialog.show(activity as MainActivity, event)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRangeChange(rangeChangeEvent: JudgingUserState) {
        BuglyLog.d("自动切换功能","触发导览页弹窗逻辑 "+mIsVisibleToUser)
        if (mIsVisibleToUser) {
            BuglyLog.d("自动切换功能","当前展示导览页面")
            mTimer?.cancel()
            if (!rangeChangeEvent.isEnabled) {
                BuglyLog.d("自动切换功能","展示自动（没有切换）切换信息")
                (activity as MainActivity).mScenic =
                    Scenic(
                        rangeChangeEvent.userData.scenicId ?: "",
                        rangeChangeEvent.userData.scenicName ?: ""
                    )
                syncScenic()
                user_range.visibility = View.VISIBLE
                // The name comes from GreenwayApplication.currentScenic, not from the event.
                user_range_msg.text = CodeUtil.getStringFormat(
                    R.string.user_range_msg, GreenwayApplication.currentScenic()?.name
                )
                // Ticks every second but only onFinish acts, hiding the banner after 3000 ms.
                mTimer = object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        user_range.visibility = View.GONE
                        mTimer = null
                    }
                }.start()
                EventBus.getDefault().post(ScenicChangedEvent())
            } else {
                BuglyLog.d("自动切换功能","展示手动（有切换按钮）切换信息")
                user_range.visibility = View.VISIBLE
                user_range_msg.text = CodeUtil.getStringFormat(
                    R.string.user_range_exchange, GreenwayApplication.currentScenic()?.name
                )
                user_range_btn.visibility = View.VISIBLE
                // A tap applies the event's scenic, hides the banner and posts ScenicChangedEvent;
                // the countdown keeps running and later hides the banner again.
                user_range_btn.setOnClickListener {
                    (activity as MainActivity).mScenic =
                        Scenic(
                            rangeChangeEvent.userData.scenicId ?: "",
                            rangeChangeEvent.userData.scenicName ?: ""
                        )
                    syncScenic()
                    user_range.visibility = View.GONE
                    EventBus.getDefault().post(ScenicChangedEvent())
                }
                // Same countdown pattern, lasting 5000 ms, which leaves time to tap the switch
                // button.
                mTimer = object : CountDownTimer(5000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        user_range.visibility = View.GONE
                        mTimer = null
                    }
                }.start()
            }
        }
    }

}
