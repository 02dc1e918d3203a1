/*
 * Shows a cycling route map: route lines and typed points fetched from the API are drawn on a map
 * view, a list of point kinds toggles which markers are shown, and tapping a marker opens a bottom
 * detail popup with navigation, a like count and a punch area. Data arrives asynchronously:
 * getRouteLines draws polylines, getRouteMarkers stores the points, then getActivityPunches merges
 * activity ids onto them and getMarkTypes builds the icons and draws the kinds that start active.
 * The companion's pending ids let a caller open the map straight onto one point; they are read
 * once the data needed to select it has arrived, and they are cleared in onDestroy. Location comes
 * from the location manager as a single fix pushed to the map through the LocationSource
 * callbacks, and the share popups build QR images or a snapshot of the detail view.
 */
package com.norlebex.greenway.home.list

import android.content.Intent
import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.norlebex.greenway.network.DriverRouteMarkersDatilsResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.home.score.ScoreActivity
import com.norlebex.greenway.network.DriverRouteMarkersDatilsData
import com.norlebex.greenway.network.DriverRouteMarksData
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.DriverMarkType
import com.norlebex.greenway.network.model.DriverRouteLineData
import com.norlebex.greenway.network.model.activityPunch
import com.norlebex.greenway.network.model.markTypeId
import com.norlebex.greenway.network.model.traceReport
import com.norlebex.greenway.share.model.ShareInfo
import com.norlebex.greenway.widget.AsyncImageView

import app.nav.openMapDetail
import app.nav.setVisible
import app.nav.startActivity
import app.util3.AppUtils
import app.util3.ScreenUtils
import app.util3.get
import app.util3.put
import app.util3.ScreenUtils as ScreenUtil
import app.model.ShareImageFactory
import com.norlebex.greenway.utils.QRCodeUtil
import com.tencent.wltsdk.base.image.WltImage as AppGlide
import app.dialog2.ToastHelper
import app.ui.adapter.DriverMarkAdapter
import app.ui.dialog.NoPrizeDialog
import app.ui.dialog.PunchDialog
import app.config.ApiEndpoints

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.Timer
import java.util.TimerTask

/**
 * Serves as both the location listener and the map's location source, so one instance receives
 * location fixes and hands them to the map's my-location layer.
 */
class DriverMap2Activity : BaseActivity(), TencentLocationListener, LocationSource {


    private var distance: Int? = 200
    /**
     * State of the currently selected point: markId, activityID, seceneId and taskId are copied
     * from the matching markers entry when a marker is tapped or a point is selected by id, and
     * they are what the punch request sends.
     */
    private var markId: Int? = 0
    private var isHasPic: Boolean? = false
    /**
     * Decides which share the friend button sends; showSharePopupWindow reads it when the sheet
     * opens and flips it on every share click.
     */
    private var isNow: Boolean? = false
    /**
     * Detail of the last point whose getMarkerDetail answer matched its request; only
     * MarkerDataObserver sets it, and it is used for the point share and for navigation when no
     * map marker was tapped.
     */
    private var clickPoint: DriverRouteMarkersDatilsData? = null
    private var activityID: String? = null
    /**
     * id and content are set by MarkerDataObserver in the same step as clickPoint, and the point
     * share is only bound while clickPoint is non-null, so both are initialized whenever that
     * share reads them.
     */
    private lateinit var id: String
    private lateinit var content: String
    /**
     * Null means the share snapshot for the current point has not been built yet; the point share
     * builds it once and keeps this non-null until a new detail arrives.
     */
    private var pic: String? = null
    private var seceneId: String? = null
    /**
     * themeId from member.json; it is passed to ScoreActivity and to the trace report, and it
     * stays null until that response arrives.
     */
    private var jsonDataId: Long? = null
    private var taskId: Long? = null


    /**
     * The navigation hint popup; while it shows, dispatchTouchEvent drops every touch on the
     * activity window.
     */
    private var mpw: PopupWindow? = null
    private var mapview: MapView? = null
    private var mLocationManager: TencentLocationManager? = null
    private var mRequest: TencentLocationRequest? = null
    private var mTencentMap: TencentMap? = null
    /**
     * Set by activate when the map turns on its my-location layer; onLocationChanged forwards
     * fixes only while this is non-null.
     */
    private var mLocationChangedListener: LocationSource.OnLocationChangedListener? = null
    /**
     * The marker last tapped on the map; it stays null when the point was selected by id, which is
     * why navigation falls back to clickPoint.
     */
    private var mCanMarker: Marker? = null
    /**
     * Content of the most recent detail popup; every showPopupWindow call inflates it again, so
     * observers that answer later write into the current one.
     */
    private lateinit var view: View
    /**
     * Created once and reused for every point; it is null until the first point is shown, and
     * MarkerDataObserver relies on that to know view is initialized.
     */
    private var popupWindow: PopupWindow? = null
    private val locationRequestCode = 100
    private var marker: Marker? = null

    /**
     * Map markers keyed by their index in markers, so removeMarker finds the marker drawn for the
     * same entry; a redraw overwrites the entry and removal leaves it in place.
     */
    private val markerList: HashMap<Int, Marker> = HashMap()

    // SharedPreferences 文件名与键
    private val APP_TIME_MAP = "app_time_map"
    /**
     * Preferences file and key for the kind-list flag: 0, the default for a missing value, means
     * the list has never been shown, and initButtons stores 10 once it is shown.
     */
    private val APP_UPDATA_TIME_MAP = "app_update_time_map"

    /**
     * Same scheme for the navigation hint: 0 means the hint popup has not been shown yet, and 10
     * marks it as shown.
     */
    private val APP_TIME_MAP100 = "app_time_map100"
    private val APP_UPDATA_TIME_MAP100 = "app_update_time_map100"


    /**
     * The QR code popup, assigned again every time showQrCodePopupWindow runs.
     */
    private lateinit var mPopupWindow: PopupWindow
    private lateinit var countDownTimer: CountDownTimer

    /**
     * Route lines and points from requestData; markers is set before any marker can be drawn or
     * tapped, because drawing only starts after its response.
     */
    private var latLngs: List<DriverRouteLineData>? = null
    private var markers: List<DriverRouteMarksData>? = null

    /**
     * Lists the point kinds; its click listener toggles each kind's markers on the map.
     */
    private val driverMapAdapter: DriverMarkAdapter = DriverMarkAdapter()
    /**
     * Marker icon per kind name, filled by MarkDetailObserver and read by drawMarker, which passes
     * on whatever it finds, including nothing for a kind with no entry.
     */
    private var iconMaps: HashMap<String, BitmapDescriptor> = HashMap(100)
    /**
     * Whether each kind, keyed by its position in markerType, is currently shown; it is seeded
     * from type.active and flipped by the list's click listener.
     */
    private var iconMapsFlag: HashMap<Int, Boolean> = HashMap()

    /**
     * Icons per kind; initImageView builds driverNormal, driverDoor, driverWork, driverWC and
     * driverBike from mipmaps, and getMarkerBitmapResource picks one by kind name.
     */
    private var driverFood: BitmapDescriptor? = null
    private var driverDoor: BitmapDescriptor? = null
    private var driverWork: BitmapDescriptor? = null
    private var driverWC: BitmapDescriptor? = null
    private lateinit var driverBike: BitmapDescriptor
    private var driverNormal: BitmapDescriptor? = null
    private var driverFoodIcon: Drawable? = null
    private var driverDoorIcon: Drawable? = null
    private var driverWorkIcon: Drawable? = null
    private var driverWCIcon: Drawable? = null
    private var driverNormalIcon: Drawable? = null
    private var driverBikeIcon: Drawable? = null

    private var timerTask: TimerTask? = null


    private var timer: Timer? = null
    /**
     * Kinds from getMarkTypes, in list order; positions here match the adapter positions and the
     * iconMapsFlag keys.
     */
    private lateinit var markerType: List<DriverMarkType>

    private var dataPunchList: List<activityPunch>? = null

    /**
     * Set-up order matters: the marker-click and list listeners are bound before any data arrives,
     * the permission check may start locating at once, and then every data request is started. If
     * a pending marker id was set, its detail popup opens right away while its detail loads in the
     * background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_map)
        mapview = findViewById<View>(R.id.map_view) as MapView
        mTencentMap = mapview!!.map

        // Fixed starting camera at zoom 10 with tilt 0 and bearing 0; nothing shown here moves it
        // to the user's position.
        val cameraSigma: CameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                        LatLng(30.657449, 104.065857),
                        10f, 0f, 0f))
        mTencentMap!!.moveCamera(cameraSigma)

        val mUiSetting = mTencentMap!!.uiSettings
        // With rotation gestures off, the map cannot be turned by the user.
        mUiSetting.isRotateGesturesEnabled = false
        findViewById<AsyncImageView>(R.id.driver_notion).setVisible(false)

        // The location button runs the permission check again, which asks for one more fix when
        // permission is already held.
        findViewById<ImageView>(R.id.driver_location).setOnClickListener {
            checkPermission()
        }
        initMarkerClick()
        initButtons()
        checkPermission()

        requestData()


        // Set through setPendingMarker before start. The popup opens now and its like count is
        // filled in when the detail answer arrives; activityID is not set on this path, so the
        // popup hides its punch area.
        pendingMarkerId?.let { id ->
            getMarkerDataOpen(id)
            if (popupWindow != null) {
                if (!popupWindow!!.isShowing) {
                    showPopupWindow()
                }
            } else {
                showPopupWindow()
            }
        }

        // Stores 0 under driverMapFirst in the driverMap preferences on every creation.
        put("driverMap", this, "driverMapFirst", 0)
        // Registering after the views are set up lets the sticky markTypeId event, delivered at
        // registration, arrive while the activity is ready.
        EventBus.getDefault().register(this)

        requestNewData()
    }

    /**
     * Reads the member.json config: distance, whether the daka button shows (activity_switch) and
     * themeId for the score screen. Error and no-network answers leave the defaults: distance 200,
     * the daka button as the layout gives it, and jsonDataId null.
     */
    private fun requestNewData() {
        ApiEndpoints.apiDefault.getJson("member.json").observe(this, Observer {
            if (it is ApiSuccessResponse) {
                Log.e("", "-----it.body.data----${it.body.data}")
                val asJsonObject = it.body.data
                Log.e("", "${asJsonObject.get("themeId").asLong}")
                distance = asJsonObject.get("distance").asInt
                if (!asJsonObject.get("activity_switch").asBoolean) {
                    findViewById<AsyncImageView>(R.id.daka).setVisible(false)
                } else {
                    findViewById<AsyncImageView>(R.id.daka).setUrl("https://static.example/cycling/front-static/punch.png")
                }
                jsonDataId = asJsonObject.get("themeId").asLong
            } else if (it is ApiErrorResponse) {

            } else if (it is ApiNotNetworkResponse) {

            }
        })
    }

    /**
     * Only the first result decides whether locating starts; that is coarse location, because
     * checkPermission asks for it first. A denial or a cancelled request does nothing, and the
     * location button asks again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationRequestCode) {
            // 请求被取消时 grantResults 为空
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initView()
            }
        }
    }

    /**
     * 绘制轨迹线
     */
    private fun drawLine() {

        // Each route line becomes one polyline of its points in order, width 20 with a white
        // border of 5 (0xffffffff as Int is -1, opaque white). Its color string goes through
        // Color.parseColor, which throws on a string it cannot parse. Polylines are added on top
        // of what is already on the map and none is ever removed.
        for (i in latLngs?.indices!!) {
            val oriLatLngs = ArrayList<LatLng>()

            for (j in latLngs!![i].points!!.indices) {
                oriLatLngs.add(LatLng(latLngs!![i].points!![j].latitude, latLngs!![i].points!![j].longitude))
            }
            val polylineOption = PolylineOptions()
                    .addAll(oriLatLngs)
                    .lineCap(true)
                    .color(Color.parseColor(latLngs!![i].color))
                    .width(20f)
                    .borderColor(0xffffffffL.toInt())
                    .borderWidth(5f)
            // 绘制轨迹线
            mTencentMap!!.addPolyline(polylineOption)
        }
    }


    /**
     * Adds one map marker per point of the given kind, with the icon from iconMaps, the kind name
     * as title and the point id as a string tag, which the click listener matches back to markers.
     * Example: points at indices 2 and 5 of that kind become markerList[2] and markerList[5];
     * calling this again for the same kind adds new markers and overwrites those two entries.
     */
    private fun drawMarker(typeName: String) {
        for (i in markers?.indices!!) {
            if (markers!![i].typeName == typeName) {
                val latLng = LatLng(markers!![i].point!!.latitude, markers!![i].point!!.longitude)
                val options = MarkerOptions(latLng).title(typeName).icon(iconMaps[typeName])
                markerList[i] = mTencentMap!!.addMarker(options.tag(markers!![i].id.toString()))

            }
        }
        Log.e("", " markerList添加  =${markerList.size}")
    }

    /**
     * Kind names are compared with the text of string resources; an unmatched name gets
     * driverNormal, and a kind whose descriptor is still null yields null, so MarkDetailObserver
     * stores no icon for it.
     */
    private fun getMarkerBitmapResource(typeName: String?): BitmapDescriptor? {
        return when (typeName) {
            AppUtils.getString2(R.string.driver_food) -> {
                driverFood
            }
            AppUtils.getString2(R.string.driver_door) -> {
                driverDoor
            }
            AppUtils.getString2(R.string.driver_work) -> {
                driverWork
            }
            AppUtils.getString2(R.string.driver_wc) -> {
                driverWC
            }
            AppUtils.getString2(R.string.driver_bike) -> {
                driverBike
            }
            else -> {
                driverNormal
            }
        }
    }

    /**
     * Removes from the map the markers drawn for this kind, found by index; the markerList entries
     * stay, so the logged size does not drop.
     */
    private fun removeMarker(typeName: String?) {
        for (i in markers?.indices!!) {
            if (markers!![i].typeName == typeName) {
                markerList[i]?.remove()
            }
        }
        Log.e("", " markerList删除  =${markerList.size}")
    }

    /**
     * Each icon is decoded from its mipmap and scaled to 35×40 dp so that all kinds share one
     * marker size; MarkDetailObserver calls this before it looks the icons up.
     */
    private fun initImageView() {
        driverNormal = BitmapDescriptorFactory.fromBitmap(zoomImage(R.mipmap.driver_normal, ScreenUtil.dp2px(35f), ScreenUtil.dp2px(40f)))
        driverDoor = BitmapDescriptorFactory.fromBitmap(zoomImage(R.mipmap.driver_door, ScreenUtil.dp2px(35f), ScreenUtil.dp2px(40f)))
        driverWork = BitmapDescriptorFactory.fromBitmap(zoomImage(R.mipmap.driver_work, ScreenUtil.dp2px(35f), ScreenUtil.dp2px(40f)))
        driverWC = BitmapDescriptorFactory.fromBitmap(zoomImage(R.mipmap.driver_wc, ScreenUtil.dp2px(35f), ScreenUtil.dp2px(40f)))
        driverBike = BitmapDescriptorFactory.fromBitmap(zoomImage(R.mipmap.driver_bikess, ScreenUtil.dp2px(35f), ScreenUtil.dp2px(40f)))
    }

    private fun initCountTimer() {
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onFinish() {
                findViewById<AsyncImageView>(R.id.driver_notion)!!.visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        countDownTimer.start()
    }

    /**
     * Binds the daka button, sets the first-launch state of the kind list and its guide image,
     * wires the list toggle, and connects the kind adapter so that clicks show or hide markers.
     */
    @SuppressLint("SetTextI18n")
    private fun initButtons() {
        // Opens the score screen with themeId and reports a trace. When this screen was opened on
        // a point through start(context, markId), it also closes itself, so back from the score
        // screen skips this map.
        findViewById<AsyncImageView>(R.id.daka).setOnClickListener {
            ScoreActivity.start(this, jsonDataId)
            //如果点到点过来的，需要返回
            if (pendingMarkId != 0) {
                finish()
            }
            ApiEndpoints.getApiDefault().reportTrace(traceReport("$jsonDataId", "CYCLING_MAP_RIGHT_CORNER_BUTTON")).observe(this, Observer { })
        }

        findViewById<LinearLayout>(R.id.driver_share).apply {
            findViewById<RelativeLayout>(R.id.ll_above).setVisible(false)
        }
        findViewById<LinearLayout>(R.id.ll_driver_marker).setVisible(false)
        findViewById<ImageView>(R.id.driver_info).setVisible(false)

        // Only the first launch opens the kind list; later launches hide the guide image and its
        // backdrop instead, and tapping the backdrop hides both on the first launch.
        val mapTimes: Int = get(APP_TIME_MAP, this, APP_UPDATA_TIME_MAP, 0)
        if (mapTimes == 0) {
            findViewById<LinearLayout>(R.id.ll_driver_marker).setVisible(true)
            put(APP_TIME_MAP, this, APP_UPDATA_TIME_MAP, 10)
        } else {
            findViewById<ImageView>(R.id.iv_drive_map).setVisible(false)
            findViewById<View>(R.id.back_view).setVisible(false)
            findViewById<ImageView>(R.id.iv_drive_map).setVisible(false)
        }

        findViewById<View>(R.id.back_view).setOnClickListener {
            findViewById<View>(R.id.back_view).setVisible(false)
            findViewById<ImageView>(R.id.iv_drive_map).setVisible(false)
        }
        // Toggles the kind list and swaps the arrow icon to match the new state.
        findViewById<LinearLayout>(R.id.ll_driver_map).setOnClickListener {
            findViewById<LinearLayout>(R.id.ll_driver_marker).setVisible(!(findViewById<LinearLayout>(R.id.ll_driver_marker).visibility == View.VISIBLE))
            if (findViewById<LinearLayout>(R.id.ll_driver_marker).visibility == View.VISIBLE) {
                findViewById<ImageView>(R.id.driver_arrow_top).setImageResource(R.mipmap.driver_map_allow)
            } else {
                findViewById<ImageView>(R.id.driver_arrow_top).setImageResource(R.mipmap.arrow_top)
            }
        }

        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_map_adapter).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_map_adapter).addItemDecoration(HorizontalItemDecoration(0, 0, 0, 0))
        findViewById<RecyclerView>(R.id.rv_map_adapter).adapter = driverMapAdapter

        // A kind click flips its flag, restyles the row and then draws or removes that kind's
        // markers. iconMapsFlag has an entry for every position before the adapter gets its items,
        // so the !! holds. Example: a kind seeded active shows at start; the first click flips it
        // to false, whitens the row and removes its markers.
        driverMapAdapter.setListener { re, tv, img, pos ->
            iconMapsFlag[pos] = !iconMapsFlag[pos]!!
            if (iconMapsFlag[pos]!!) {
                re.setBackgroundResource(R.drawable.driver_home_btn__blue)
                tv.setTextColor(Color.parseColor("#FFFFFF"))
                ScreenUtils.loadImage(this, markerType[pos].iconWhite, img)
                drawMarker(markerType[pos].name)
            } else {
                re.setBackgroundResource(R.drawable.driver_home_btn_white)
                tv.setTextColor(Color.parseColor("#333333"))
                ScreenUtils.loadImage(this, markerType[pos].iconSelected, img)
                removeMarker(markerType[pos].name)
            }


        }
    }

    /**
     * A marker tap hides the kind list, remembers the marker, asks for its detail, copies the
     * punch ids of the matching point and opens the detail popup unless it is already showing.
     */
    private fun initMarkerClick() {
        mTencentMap!!.setOnMarkerClickListener { marker ->
            findViewById<LinearLayout>(R.id.ll_driver_marker).setVisible(false)
            mCanMarker = marker
            getMarkerDataOpen(marker?.tag.toString())
            // Every tapped marker has a tag, because drawMarker sets one, and markers is always
            // set before markers are drawn. If no point matches, the ids from the previous
            // selection stay in place.
            markers!!.forEachIndexed { _, driverRouteMarksData ->
                if (marker?.tag.toString() == driverRouteMarksData.id.toString()) {
                    activityID = driverRouteMarksData.activityId
                    markId = driverRouteMarksData.id
                    seceneId = driverRouteMarksData.sceneId
                    taskId = driverRouteMarksData.taskId
                }
            }
            if (popupWindow != null) {
                if (!popupWindow!!.isShowing) {
                    showPopupWindow()
                }
            } else {
                showPopupWindow()
            }
            true
        }

        // The share panel's two entries: sharing opens the share sheet, and the talk entry starts
        // the group chat screen.
        findViewById<LinearLayout>(R.id.driver_share).apply {
            // 分享好友
            findViewById<RelativeLayout>(R.id.ll_share).setOnClickListener {
                showSharePopupWindow()
            }

            // 讨论组
            findViewById<RelativeLayout>(R.id.ll_talk).setOnClickListener {
                DriverGroupChat.start(this@DriverMap2Activity)
            }
        }
    }

    /**
     * Makes this activity the map's location source and turns on the my-location layer, which
     * leads the map to call activate with its listener. It then asks for one fresh fix, delivered
     * to onLocationChanged on the main looper. Each call fetches the manager and builds a request
     * again.
     */
    private fun initView() {
        mLocationManager = TencentLocationManager.getInstance(this@DriverMap2Activity)
        mRequest = TencentLocationRequest.create()
        mTencentMap!!.setLocationSource(this)
        mTencentMap!!.isMyLocationEnabled = true
        mLocationManager!!.requestSingleFreshLocation(null,
                this@DriverMap2Activity, Looper.getMainLooper())
    }

    /**
     * 选中外部传入 id 的标记点并弹出详情
     */
    private fun selectMarkerById() {
        // Same selection as a marker tap, but by pendingMarkId. It runs from requestPunchId after
        // the punch ids are merged, so activityID is set when the point has one, and mCanMarker
        // stays null.
        getMarkerDataOpen(pendingMarkId.toString())
        markers!!.forEachIndexed { _, driverRouteMarksData ->
            if (pendingMarkId.toString() == driverRouteMarksData.id.toString()) {
                activityID = driverRouteMarksData.activityId
                markId = driverRouteMarksData.id
                seceneId = driverRouteMarksData.sceneId
                taskId = driverRouteMarksData.taskId
            }
        }
        if (popupWindow != null) {
            if (!popupWindow!!.isShowing) {
                showPopupWindow()
            }
        } else {
            showPopupWindow()
        }
    }

    /**
     * The two requests run in parallel and their order of arrival does not matter: lines are drawn
     * as soon as they come, while the points start the punch and kind requests only after they are
     * stored.
     */
    private fun requestData() {
        ApiEndpoints.getApiDefault().getRouteLines().observe(this, Observer {
            if (it is ApiSuccessResponse) {
                if (it.body.data != null) {
                    latLngs = (it.body.data)
                    drawLine()
                }
            }
        })

        ApiEndpoints.getApiDefault().getRouteMarkers().observe(this, Observer {
            if (it is ApiSuccessResponse) {
                if (it.body.data != null) {
                    markers = it.body.data
                    Log.e("", "活动点位数据列表11 : $it")

                    requestPunchId(markers!!)
                    requestPunchData()
                }
            }
        })
    }

    /**
     * MarkDetailObserver draws markers, so this must not run before markers is set, which is why
     * it is only called from the markers response.
     */
    private fun requestPunchData() {
        ApiEndpoints.getApiDefault().getMarkTypes().observe(this, MarkDetailObserver(this))
    }

    /**
     * Decodes the resource at full size and then scales it with filtering to exactly w×h pixels,
     * regardless of its aspect ratio.
     */
    fun zoomImage(resId: Int, w: Int, h: Int): Bitmap {
        val bitmap: Bitmap = BitmapFactory.decodeResource(resources, resId)
        return Bitmap.createScaledBitmap(bitmap, w, h, true)
    }

    /**
     * long press and save bitmap to album
     */
    @SuppressLint("SetTextI18n")
    private fun showAdPopupWindow() {
        val contentView = layoutInflater.inflate(R.layout.driver_share_talk, null)
        val popupWindow = PopupWindow(this)
        popupWindow.contentView = contentView
        popupWindow.width = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = true
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0)
        popupWindow.update()
        setWindowAlpha(0.6f) // 设置window透明度
        popupWindow.setOnDismissListener { setWindowAlpha(1f) }
        contentView.findViewById<AsyncImageView>(R.id.viewAd).setBackgroundResource(R.mipmap.driver_talkabout)
        contentView.findViewById<ImageView>(R.id.imageViewCancel).setOnClickListener(DismissPopupListener(popupWindow))
        contentView.setOnLongClickListener {
            AlertDialog.Builder(this).apply {
                setItems(items) { _, which ->
                    if (items[which] == "") {

                        AppUtils.saveBitmapToGallery(this@DriverMap2Activity, BitmapFactory.decodeResource(resources, R.mipmap.driver_talkabout))

                    }
                }
            }.show()
            true
        }
    }


    /**
     * The navigation hint shown the first time navigation is tapped. It is not focusable and dims
     * the window to 0.2; while it shows, dispatchTouchEvent drops every touch on the activity, so
     * its close button in the popup's own window is the way out. Closing reloads the tapped
     * marker's detail and reopens the detail popup, and the dismiss listener restores full
     * opacity.
     */
    private fun showNaviPopupWindow() {
        val contentView = layoutInflater.inflate(R.layout.driver_camping_navi, null)
        mpw = PopupWindow(this)
        mpw!!.contentView = contentView
        mpw!!.width = LinearLayout.LayoutParams.WRAP_CONTENT
        mpw!!.height = LinearLayout.LayoutParams.WRAP_CONTENT
        mpw!!.setBackgroundDrawable(BitmapDrawable())
        mpw!!.isOutsideTouchable = false
        mpw!!.isFocusable = false
        mpw!!.showAtLocation(contentView, Gravity.CENTER, 0, 0)
        mpw!!.update()
        setWindowAlpha(0.2f) // 设置window透明度
        mpw!!.setOnDismissListener { setWindowAlpha(1f) }
        contentView.findViewById<ImageView>(R.id.imageViewCancel).setOnClickListener {
            getMarkerDataOpen(mCanMarker?.tag.toString())
            if (popupWindow != null) {
                if (!popupWindow!!.isShowing) {
                    showPopupWindow()
                }
            } else {
                showPopupWindow()
            }
            mpw!!.dismiss()
        }
    }

    /**
     * Locating starts only when both coarse and fine location are held; otherwise both are
     * requested and onRequestPermissionsResult takes over.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(this@DriverMap2Activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this@DriverMap2Activity,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            initView()
        } else {
            ActivityCompat.requestPermissions(this@DriverMap2Activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), locationRequestCode)
        }
    }

    /**
     * LocationSource callback: stops updates and drops the manager, which initView fetches again
     * on its next run.
     */
    override fun deactivate() {
        mLocationManager!!.removeUpdates(this)
        mLocationManager = null
    }

    /**
     * Keeps the listener the map hands over; onLocationChanged passes fixes to it.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mLocationChangedListener = listener
    }

    /**
     * Copies latitude, longitude, accuracy and bearing into a platform Location for the map's
     * listener; a failed fix, or no listener yet, is only logged.
     */
    override fun onLocationChanged(tencentLocation: TencentLocation, error: Int, reason: String) {
        Log.e("", "onLocationChanged:" + tencentLocation.address + "" + error + "" + reason)
        if (error == TencentLocation.ERROR_OK && mLocationChangedListener != null) {
            val location = Location(tencentLocation.provider)

            //设置经纬度以及精度
            location.latitude = tencentLocation.latitude
            location.longitude = tencentLocation.longitude
            location.accuracy = tencentLocation.accuracy.toFloat()
            location.bearing = tencentLocation.bearing
            mLocationChangedListener!!.onLocationChanged(location)
        }
    }


    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

    }

    /**
     * Sticky, so the last markTypeId event posted before registration is delivered right after
     * register in onCreate; the event is only logged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: markTypeId) {
        Log.e("", "${event.markId}")
    }

    /**
     * Clears both pending ids so that a later plain start does not select a point again; the
     * MapView also gets its onDestroy call, like the other lifecycle forwards.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

        mapview!!.onDestroy()
        pendingMarkId = 0
        pendingMarkerId = null
    }

    /**
     * Static state shared across instances: the pending ids remain until the next onDestroy, and
     * shareBitmap holds the last point snapshot built for sharing.
     */
    companion object {

        var shareBitmap: Bitmap? = null
        var pendingMarkerId: String? = null
        var pendingMarkId: Int = 0


        fun start(context: Context) {
            app.nav.startActivity(context, DriverMap2Activity::class.java)
        }


        /**
         * Must be called before start so that onCreate sees the id.
         */
        fun setPendingMarker(makerId: String) {
            pendingMarkerId = makerId
        }

        /**
         * pendingMarkId is only read after the point and punch data come back from the network, so
         * setting it after the start call still takes effect; a non-zero value also makes the daka
         * button close this screen.
         */
        fun start(context: Context, markId: Int) {
            app.nav.startActivity(context, DriverMap2Activity::class.java)
            pendingMarkId = markId
        }
    }

    private fun loadPicture(typeName: String, pic: String) {
        if (typeName == AppUtils.getString2(R.string.driver_food)) { //美食
            if (driverFoodIcon == null) {

                AppGlide.with(this)
                        .load(pic)
                        .override(ScreenUtil.dp2px(35f), ScreenUtil.dp2px(40f))
                        .diskCacheStrategy(DiskCacheStrategy.DATA) // 缓存原始数据
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                driverFoodIcon = resource
                                driverFood = BitmapDescriptorFactory.fromBitmap(drawableToBitamp(driverFoodIcon!!))
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            }
        } else if (typeName == AppUtils.getString2(R.string.driver_door)) { //露营
            if (driverDoorIcon == null) {

                AppGlide.with(this)
                        .load(pic)
                        .override(ScreenUtil.dp2px(35f), ScreenUtil.dp2px(40f))
                        .diskCacheStrategy(DiskCacheStrategy.DATA) // 缓存原始数据
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                driverDoorIcon = resource
                                driverDoor = BitmapDescriptorFactory.fromBitmap(drawableToBitamp(driverDoorIcon!!))
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            }
        } else if (typeName == AppUtils.getString2(R.string.driver_work)) { //体育
            if (driverWorkIcon == null) {

                AppGlide.with(this)
                        .load(pic)
                        .override(ScreenUtil.dp2px(35f), ScreenUtil.dp2px(40f))
                        .diskCacheStrategy(DiskCacheStrategy.DATA) // 缓存原始数据
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                driverWorkIcon = resource
                                driverWork = BitmapDescriptorFactory.fromBitmap(drawableToBitamp(driverWorkIcon!!))
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            }
        } else if (typeName == AppUtils.getString2(R.string.driver_wc)) { //文创
            if (driverWCIcon == null) {

                AppGlide.with(this)
                        .load(pic)
                        .override(ScreenUtil.dp2px(35f), ScreenUtil.dp2px(40f))
                        .diskCacheStrategy(DiskCacheStrategy.DATA) // 缓存原始数据
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                driverWCIcon = resource
                                driverWC = BitmapDescriptorFactory.fromBitmap(drawableToBitamp(driverWCIcon!!))
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            }
        } else if (typeName == AppUtils.getString2(R.string.driver_bike)) {
            if (driverBikeIcon == null) {

                AppGlide.with(this)
                        .load(pic)
                        .override(ScreenUtil.dp2px(35f), ScreenUtil.dp2px(40f))
                        .diskCacheStrategy(DiskCacheStrategy.DATA) // 缓存原始数据
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                Log.e("", "得到图片数据5=======")
                                driverBike = BitmapDescriptorFactory.fromBitmap(drawableToBitamp(driverBikeIcon!!))
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            }
        } else {
            driverNormal = BitmapDescriptorFactory.fromBitmap(zoomImage(R.mipmap.driver_normal, ScreenUtil.dp2px(35f), ScreenUtil.dp2px(40f)))
            if (driverNormalIcon == null) {
                AppGlide.with(this)
                        .load(pic)
                        .override(ScreenUtil.dp2px(35f), ScreenUtil.dp2px(40f))
                        .diskCacheStrategy(DiskCacheStrategy.DATA) // 缓存原始数据
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                driverNormalIcon = resource
                                driverNormal = BitmapDescriptorFactory.fromBitmap(drawableToBitamp(driverNormalIcon!!))

                            }
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            }
        }
    }

    private fun drawableToBitamp(drawable: Drawable?): Bitmap {
        var bitmap: Bitmap?
        bitmap = (drawable as BitmapDrawable).bitmap
        return bitmap
    }

    private fun startAnim() {
        val animator: Animation = TranslateAnimation(0F, 0F, 0f, view.findViewById<ImageView>(R.id.driver_want_iv2).translationY - 200)
        animator.duration = 2000
        animator.fillAfter = true
        view.findViewById<ImageView>(R.id.driver_want_iv2).startAnimation(animator)
        animator.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                view.findViewById<ImageView>(R.id.driver_want_iv2).setVisible(false)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /**
     * Merges punch activity data into the points: each punch entry whose mark id equals a point's
     * id copies its activityId, sceneId and taskId onto that point, and a later match overwrites
     * an earlier one. Example: a point with id 7 and an entry with markId 7 gain the entry's three
     * ids, so tapping that point shows the punch area. The pending point is selected only after
     * the merge.
     */
    private fun requestPunchId(result: List<DriverRouteMarksData>) {
        ApiEndpoints.getApiDefault().getActivityPunches().observe(this, Observer {
            if (it is ApiSuccessResponse) {
                Log.e("", "${it.body.data}")

                if (it.body.data != null) {
                    for (i in result.indices) {
                        for (j in it.body.data.indices) {
                            if (result[i].id == it.body.data[j].markId?.toInt()) {
                                result[i].activityId = it.body.data[j].activityId
                                result[i].sceneId = it.body.data[j].sceneId
                                result[i].taskId = it.body.data[j].taskId
                                Log.e("", "活动点位result[i].activityId : ${result[i].activityId}")
                                Log.e("", "${result[i].id}")
                            }
                        }
                    }
                    if (pendingMarkId != 0) {
                        selectMarkerById()
                    }
                }
            }
        })
    }

    /**
     * Full-screen popup that shows the 91 dp QR code, while a long press offers to save the 50 dp
     * one; the window stays dimmed to 0.6 until the popup is dismissed.
     */
    private fun showQrCodePopupWindow(shareBitmaps: Bitmap, shareBitmapQR: Bitmap) {
        val contentView: View = layoutInflater.inflate(R.layout.driver_share_qr, null)
        mPopupWindow = PopupWindow(this)
        mPopupWindow.contentView = contentView
        mPopupWindow.width = LinearLayout.LayoutParams.MATCH_PARENT
        mPopupWindow.height = LinearLayout.LayoutParams.MATCH_PARENT
        mPopupWindow.setBackgroundDrawable(BitmapDrawable())
        mPopupWindow.isOutsideTouchable = false
        mPopupWindow.isFocusable = true
        mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0)
        mPopupWindow.update()
        setWindowAlpha(0.6f) // 设置window透明度
        mPopupWindow.setOnDismissListener { setWindowAlpha(1f) }


        // 二维码
        contentView.findViewById<ImageView>(R.id.driver_qrcode).setImageBitmap(shareBitmaps)

        contentView.findViewById<ImageView>(R.id.imageViewCancel).setOnClickListener {
            mPopupWindow.dismiss()
        }
        contentView.setOnLongClickListener(LongClickSaveListener(this, contentView, shareBitmapQR))
    }

    /**
     * Inflates the detail layout on every call but reuses one PopupWindow, so listeners are bound
     * to fresh views each time. Showing is posted to the decor view so that it runs once that view
     * can host a window, which matters when this is called from onCreate.
     */
    @SuppressLint("SetTextI18n")
    private fun showPopupWindow() {
        Log.e("", "=============================$activityID")
        view = LayoutInflater.from(this@DriverMap2Activity).inflate(R.layout.driver_popwindow1, null)
        if (popupWindow == null) {
            popupWindow = PopupWindow(this)
        }
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow?.contentView = view
        popupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.decorView.post { popupWindow?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0) }


        view.findViewById<TextView>(R.id.driver_bike_tv).setVisible(false)
        view.findViewById<ImageView>(R.id.driver_bike_iv).setVisible(false)

        view.findViewById<ImageView>(R.id.driver_close).setOnClickListener {
            popupWindow?.dismiss()
        }
        view.findViewById<ImageView>(R.id.driver_close1).setOnClickListener {
            popupWindow?.dismiss()
        }

        view.findViewById<LinearLayout>(R.id.navi).setOnClickListener {
            Log.e("", "ceshojo ====== ${get(APP_TIME_MAP100, this@DriverMap2Activity, APP_UPDATA_TIME_MAP100, 0)}")
            // The first tap stores 10 and shows the hint instead of navigating; later taps
            // navigate.
            if (get(APP_TIME_MAP100, this@DriverMap2Activity, APP_UPDATA_TIME_MAP100, 0) == 0) { //说明未弹出过弹窗
                put(APP_TIME_MAP100, this@DriverMap2Activity, APP_UPDATA_TIME_MAP100, 10)

                popupWindow!!.dismiss()

                showNaviPopupWindow()
            } else if (mCanMarker != null) {
                openMapDetail(this@DriverMap2Activity, mCanMarker!!.title, mCanMarker!!.title, mCanMarker!!.position.latitude, mCanMarker!!.position.longitude)
            } else clickPoint?.let { // opened by an id from outside: no marker was tapped
                openMapDetail(this@DriverMap2Activity, it.name.orEmpty(), it.name.orEmpty(), it.point!!.latitude, it.point!!.longitude)
            }
        }

        // The punch area appears only for points that received an activity id in requestPunchId.
        if (activityID != null) {
            refreshDaka()
        } else {
            view.findViewById<RelativeLayout>(R.id.rl_daka).setVisible(false)
        }

        //打卡按钮点击
        view.findViewById<AsyncImageView>(R.id.iv_daka).setOnClickListener {
            Log.e("", "${""}${activityID!!}, ${markId!!}, ${seceneId!!}")
            // Sends the ids stored at selection. On success, refreshDaka reloads the punched state
            // and the count, and awardTag chooses between the prize dialog and the no-prize
            // dialog; an error answer shows its message as a toast.
            ApiEndpoints.getApiDefault().punch(activityPunch(activityID!!, markId!!.toString(), seceneId!!, taskId!!)).observe(this, Observer {
                if (it is ApiSuccessResponse) {
                    refreshDaka()
                    if (it.body.data.draw.awardTag) {
                        val bes = if (it.body.data.draw.awardType == 1) {
                            ""
                        } else {
                            ""
                        }
                        PunchDialog(this, it.body.data.draw.name, it.body.data.draw.describe, bes, 0).show()
                    } else {
                        NoPrizeDialog(this).show()
                    }
                } else if (it is ApiErrorResponse) {
                    ToastHelper.show(it.errorMessage)
                }
            })
        }
    }

    /**
     * Shows the punch area and loads the punch state for activityID and markId, switching the
     * button image on checkIn and showing checkInTotal; a failed or empty answer leaves the area
     * as it was inflated.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshDaka() {
        Log.e("", "${activityID}")
        Log.e("", "${markId}")

        view.findViewById<RelativeLayout>(R.id.rl_daka).setVisible(true)
        ApiEndpoints.getApiDefault().getActivityMarkDetail(activityID!!, markId.toString())
                .observe(this, Observer {
                    if (it is ApiSuccessResponse) {
                        if (it.body.data != null) {
                            Log.e("", "${it.body.data}")
                            if (it.body.data.checkIn) {
                                view.findViewById<AsyncImageView>(R.id.iv_daka).setUrl("https://static.example/member/font-static/bt_punck.png")
                            } else {
                                view.findViewById<AsyncImageView>(R.id.iv_daka).setUrl("https://static.example/member/font-static/un_punched.png")
                            }
                            view.findViewById<TextView>(R.id.tv_daka_number).text = "${it.body.data.checkInTotal}"
                        }
                    }
                })
    }

    @SuppressLint("SetTextI18n")
    private fun postLike(id: String) {
        ApiEndpoints.getApiDefault().likeMarker(id).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                ApiEndpoints.getApiDefault().getMarkerDetail(id).observe(this@DriverMap2Activity, Observer {
                    if (it is ApiSuccessResponse) {
                        if (it.body.data != null) {
                            Log.e("", "${it.body.data}")
                            view.findViewById<TextView>(R.id.driver_want_tv).text = "${it.body.data.likeCount}"
                        }
                    }
                })
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
            }
        })
    }

    private fun startTimerTask() {
        Log.e("", "${markers?.indices!!}")
        for (i in markers?.indices!!) {
            if (i == markers?.size?.minus(1)) {
                timer?.schedule(timerTask, 0, 50)
            }
        }
    }

    /**
     * 获取当前位置的详细信息
     */
    fun getLocation(context: Context): Location? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        }
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        return location ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Loads the URL as a bitmap sized 310×205 dp and passes it to success when ready; nothing is
     * called if the load fails or is cleared.
     */
    fun load(url: String, success: (Bitmap) -> Unit) {
        AppGlide.with(this)
                .asBitmap()
                .load(url)
                .override(ScreenUtil.dp2px(310f), ScreenUtil.dp2px(205f))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        success(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The MapView must receive the activity's resume, pause and stop calls, so each of these
     * overrides forwards to it after super.
     */
    override fun onResume() {
        super.onResume()

        mapview!!.onResume()
    }

    override fun onRestart() {
        super.onRestart()

    }

    override fun onPause() {
        super.onPause()

        mapview!!.onPause()
    }

    override fun onStop() {
        super.onStop()

        mapview!!.onStop()
    }

    /**
     * Bottom sheet with two share routes. The poster button asks for a share URL, closes the sheet
     * and shows QR codes of the URL text at 91 dp and 50 dp; a missing body encodes the text null,
     * and a failed call leaves the sheet open.
     */
    private fun showSharePopupWindow() {
        val contentView: View = layoutInflater.inflate(R.layout.driver_share_friend, null)
        val popupWindow = PopupWindow(this)
        popupWindow.contentView = contentView
        popupWindow.width = LinearLayout.LayoutParams.MATCH_PARENT
        popupWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = true
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
        popupWindow.update()
        setWindowAlpha(0.6f) // 设置window透明度
        popupWindow.setOnDismissListener { setWindowAlpha(1f) }
        contentView.findViewById<ImageView>(R.id.driver_haibao_iv).setOnClickListener {
            ApiEndpoints.getApiDefault().getShareUrl().enqueue(object : Callback<BaseResponse2<Any>> {
                override fun onResponse(call: Call<BaseResponse2<Any>>, response: Response<BaseResponse2<Any>>) {
                    Log.e("", "${response.body()?.data}")
                    popupWindow.dismiss()
                    val shareBitmaps = QRCodeUtil.createQRCode(response.body()?.data.toString(), ScreenUtil.dp2px(91f))
                    val shareBitmapQR = QRCodeUtil.createQRCode(response.body()?.data.toString(), ScreenUtil.dp2px(50f))
                    showQrCodePopupWindow(shareBitmaps, shareBitmapQR)
                }

                override fun onFailure(call: Call<BaseResponse2<Any>>, t: Throwable) {
                }
            })
        }
        Log.e("", "isNow ： $isNow")
        // Which share the friend button sends is fixed when the sheet opens: the general route
        // share, unless the previous share click set isNow and a point is loaded. Example: the
        // first opening sends the route share and sets isNow; the next opening with a point loaded
        // sends the point share and clears it, so the two alternate.
        if (!isNow!! || clickPoint == null) {
            contentView.findViewById<ImageView>(R.id.driver_share_friend_iv).setOnClickListener {
                AppUtils.shareToWeixin(this, ShareInfo(
                        "绕城绿道100公里骑行攻略",
                        "DriverMap",
                        "",
                        "",
                        "",
                        "pages/riding/map")
                )
                isNow = true
            }
        } else {
            contentView.findViewById<ImageView>(R.id.driver_share_friend_iv).setOnClickListener {
                // Builds the point snapshot from the current detail view once per loaded point;
                // MarkerDataObserver resets pic to null when a new point arrives.
                if (pic == null) {
                    pic = "DriverMapMarker"
                    shareBitmap = ShareImageFactory.newInstance(view)
                }
                AppUtils.shareToWeixin(this, ShareInfo(
                        content,
                        pic,
                        "",
                        "",
                        "",
                        "pages/riding/map?id=${id}"))
                isNow = false
            }
        }
    }

    /**
     * The tag is the point id as a string, and the observer drops any answer for a different id.
     */
    fun getMarkerDataOpen(tag: String) {
        ApiEndpoints.getApiDefault().getMarkerDetail(tag).observe(this, MarkerDataObserver(this, tag))
    }

    /**
     * Changes the alpha of the whole activity window; every popup that dims the window sets it
     * back to 1 when dismissed.
     */
    private fun setWindowAlpha(bgAlpha: Float) {
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.attributes = lp
    }

    /**
     * 导航提示弹窗显示时不分发触摸事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false without calling super drops the event, so the map and the views below
        // get no touches while the hint shows.
        return if (mpw?.isShowing == true) {
            false
        } else super.dispatchTouchEvent(ev)
    }

    /**
     * Rows of the save dialog; LongClickSaveListener saves only when the first row is chosen.
     */
    val items: Array<String> = arrayOf("", "")

    /**
     * The marker kinds (getMarkTypes): each kind gets its map icon, the kinds shown at first get their
     * markers drawn, and the list of kind buttons is filled.
     */
    private class MarkDetailObserver(private val activity: DriverMap2Activity) :
        Observer<ApiResponse<BaseResponse2<List<DriverMarkType>>>> {
        // Order matters: initImageView builds the icons before they are looked up by kind name,
        // and iconMapsFlag gets every position before the adapter receives the items. A failure or
        // null data leaves the list empty and draws no markers.
        override fun onChanged(value: ApiResponse<BaseResponse2<List<DriverMarkType>>>) {
            if (value !is ApiSuccessResponse) return
            val types = value.body.data ?: return
            activity.markerType = types
            activity.initImageView()
            types.forEachIndexed { i, type ->
                val name = type.name
                activity.getMarkerBitmapResource(name)?.let { activity.iconMaps[name] = it }
                activity.iconMapsFlag[i] = type.active
                if (type.active) activity.drawMarker(name)
            }
            activity.driverMapAdapter.setItems(types)
            activity.driverMapAdapter.notifyDataSetChanged()
        }
    }

    /** The detail of the tapped marker (getMarkerDetail): kept as the clicked point and what its share sends, its likes shown. */
    private class MarkerDataObserver(private val activity: DriverMap2Activity, private val tag: String) :
        Observer<ApiResponse<DriverRouteMarkersDatilsResponse>> {
        /**
         * Drops failed or null answers and any whose id differs from the requested tag. It then
         * records the point and resets pic, so the next point share rebuilds its snapshot. The
         * like count is written only when a detail popup exists, because view is initialized only
         * then, and it lands in the most recently inflated view.
         */
        override fun onChanged(value: ApiResponse<DriverRouteMarkersDatilsResponse>) {
            if (value !is ApiSuccessResponse) return
            val data = value.body.data ?: return
            if (data.id.toString() != tag) return
            activity.clickPoint = data
            activity.content = data.name.orEmpty()
            activity.id = tag
            activity.pic = null
            if (activity.popupWindow != null) {
                activity.view.findViewById<TextView?>(R.id.driver_want_tv)?.text = "${data.likeCount}"
            }
        }
    }

    private class DismissPopupListener(private val popupWindow: PopupWindow) : View.OnClickListener {
        override fun onClick(v: View?) {
            popupWindow.dismiss()
        }
    }

    /** A long press on a share picture offers to save [bitmap] to the album (first row), as the ad picture does. */
    private class LongClickSaveListener(
        private val activity: DriverMap2Activity,
        private val contentView: View,
        private val bitmap: Bitmap
    ) : View.OnLongClickListener {
        /**
         * Row 0 saves the bitmap to the gallery and any other row does nothing; returning true
         * marks the long press as handled, so no click follows it.
         */
        override fun onLongClick(v: View?): Boolean {
            AlertDialog.Builder(contentView.context).apply {
                setItems(activity.items) { _, which ->
                    if (which == 0) {
                        AppUtils.saveBitmapToGallery(activity, bitmap)
                    }
                }
            }.show()
            return true
        }
    }
}
