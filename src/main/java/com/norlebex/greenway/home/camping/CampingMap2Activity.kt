/*
 * Shows a map centred on a fixed point, loads camping map markers from the backend and lets the
 * user turn each marker category on or off through a list adapter. Marker data arrives in
 * MarkersObserver. It records every category, loads one icon per category with Glide, and draws
 * that category's markers as each icon arrives. Tapping a marker fetches its detail, and for some
 * markers a scenic detail with a people count and hot-map URL. It then opens a bottom popup with
 * cover, status, like and share actions. Location permission gates a single location fix, which
 * goes to the map's location layer and is also posted as a sticky CampingLocationEvent.
 */
package com.norlebex.greenway.home.camping

import android.content.Intent
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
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
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.network.CampingMarkersDatilsData
import com.norlebex.greenway.network.DriverRouteMarksData
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.DriverRouteLineData
import com.norlebex.greenway.network.model.ScenicDetailResponse
import com.norlebex.greenway.cytara.model.bean.MyResponseBean
import com.norlebex.greenway.share.model.ShareInfo
import com.norlebex.greenway.webview.WebViewActivity
import com.norlebex.greenway.widget.AsyncImageView

import app.config.ApiEndpoints
import app.model.ShareImageFactory
import app.nav.openMapDetail
import app.nav.setVisible
import app.nav.startActivity
import app.util3.AppResources
import app.util3.AppUtils
import app.util3.ScreenUtils
import app.util3.get
import app.util3.put

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import camping.MapIconAdapter

/**
 * Acts as its own location listener and as the map's LocationSource, so fixes from the location
 * manager reach the map through mLocationChangedListener.
 */
class CampingMap2Activity : BaseActivity(), TencentLocationListener, LocationSource {
    private var scenicId: String? = null
    private var scenicPeople: String? = null
    /**
     * Assigned only in requestHotPicData, as an empty string when the response has no hotUrl. The
     * hot-map click reads it, so it is set only after a marker with a scenic id has been opened.
     */
    private lateinit var scenicUrl: String

    /**
     * Last tapped marker. The navigation tip's cancel button uses it to reopen that marker's
     * detail.
     */
    private lateinit var mCanMarker: Marker
    private var mpw: PopupWindow? = null
    /**
     * Detail of the most recently fetched marker. Every popup field, the like count and the share
     * payload are read from it.
     */
    private lateinit var mData:CampingMarkersDatilsData

    private var isNow: Boolean? = false
    private var content: String? = null
    private var id: String? = null
    private var pic: String? = null

    private var mPopupWindow: PopupWindow? = null
    private lateinit var view: View
    private var popupWindow: PopupWindow? = null
    private var mapview: MapView? = null
    private var mLocationManager: TencentLocationManager? = null
    private var mTencentMap: TencentMap? = null
    private var mRequest: TencentLocationRequest? = null
    private var mLocationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var latLngs: List<DriverRouteLineData>? = null

    /**
     * Marker list from the last successful fetch. drawMarker and removeMarker scan it by index,
     * and that index is the key into markerList.
     */
    private lateinit var markers: List<DriverRouteMarksData>
    private val locationRequestCode = 100
    /**
     * Maps an index in markers to the map Marker drawn for it. Drawing the same index again
     * replaces the entry.
     */
    private val markerList: HashMap<Int, Marker> = HashMap<Int, Marker>()
    /**
     * Group and key pairs for put/get. The first pair marks that the category panel was shown open
     * once (value 20). The second marks that the navigation tip was shown once (value 10). A
     * stored 0 means not yet.
     */
    private val appTimeMap1 = "app_time_map1"
    private val appUpdateTimeMap1 = "app_update_time_map1"
    private val appNaviMap = "app_navi_map"
    private val appNaviTimeMap = "app_navi_time_map"
    private val driverMapAdapter: MapIconAdapter = MapIconAdapter()
    /**
     * Icon descriptor per category name. The Glide callbacks in MarkersObserver fill each key
     * once, and drawMarker reads it.
     */
    private var iconMaps: HashMap<String, BitmapDescriptor> = HashMap(100)
    /**
     * Selected state per adapter position. It is set to true for indices 0 until markers.size on
     * each load, and onItemClick flips it.
     */
    private var iconMapsFlag: HashMap<Int, Boolean> = HashMap()
    /**
     * Distinct category names, handed to the adapter as its items.
     */
    private var iconMapsLeft: HashSet<String> = HashSet()
    /**
     * One marker per category name, the last one seen. Its icon URL is used to load that
     * category's icon.
     */
    private var iconMapsIcon: HashMap<String, DriverRouteMarksData> = HashMap()

    companion object {
        // Set from a snapshot of the popup view just before a marker is shared. Because it lives
        // in the companion, it outlives this activity instance.
        var cachedBitmap: Bitmap? = null
        var cachedText: String? = null

        // 启动 Activity 方法
        fun launch(context: Context) {
            startActivity(context, CampingMap2Activity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_camping_map)
        mapview = findViewById<View>(R.id.map_view) as MapView
        mTencentMap = mapview!!.map
        // The camera starts at a fixed coordinate at zoom 10, with no tilt or bearing.
        val cameraPosition = CameraPosition(
            LatLng(30.657449, 104.065857), 10F,
            0f, 0f
        )

        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)

        // 设置位置
        mTencentMap!!.moveCamera(cameraUpdate)

        val uiSetting = mTencentMap!!.uiSettings
        //禁用手势旋转
        uiSetting.setRotateGesturesEnabled(false)
        var textNavi: AsyncImageView = findViewById(R.id.driver_notion)
        setVisible(textNavi,false)

        findViewById<ImageView>(R.id.driver_location).setOnClickListener {
            checkPermission()

        }

        initMarkerClick()
        initImageView()
        // Starts the location flow. initView runs at once if both permissions are granted,
        // otherwise from onRequestPermissionsResult.
        checkPermission()
        requestNewData()//绘制标记点
        // Stores 0 under driverMapFirst each time the screen is created.
        put("driverMap", this, "driverMapFirst", 0)

        // Needed for the sticky onEvent subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    /**
     * Adds a map marker for every entry of markers whose typeName equals typeName. Each marker
     * uses the cached category icon and is tagged with the entry id as a string, which
     * getMarkerDataOpen later casts back to String. Example: for types A, B, A at indices 0, 1, 2,
     * drawMarker("A") fills markerList[0] and markerList[2].
     */
    private fun drawMarker(typeName: String) {
        for (index in markers?.indices!!) {
            if (markers?.get(index)?.typeName.equals(typeName)) {
                val latlng = LatLng(markers?.get(index)?.point!!.latitude, markers?.get(index)?.point!!.longitude)
                val markerOptions = MarkerOptions(latlng)
                    .title(markers?.get(index)?.name)
                    .icon(iconMaps[typeName])
                    .tag(markers?.get(index)?.id.toString())
                markerList[index] = mTencentMap!!.addMarker(markerOptions)
            }

        }
        Log.e("", " markerList添加  =" + markerList.size)
    }


    /**
     * Requires a BitmapDrawable; any other drawable type throws ClassCastException at the cast.
     */
    private fun drawableToBitamp(drawable: Drawable?): Bitmap {
        val bd = drawable as BitmapDrawable
        return bd.bitmap
    }

    /**
     * Builds the marker detail popup from mData and shows it at the bottom, 20dp up. A new layout
     * is inflated on each call and stored in view, which postLike and startAnim read later. The
     * PopupWindow itself is created once and reused. typeName carries the scenic id: when it is
     * non-empty, the hot-map row is shown with scenicPeople filled into the people-count string.
     */
    private fun showPopupWindow(typeName: String?, marker: Marker) {
        view = LayoutInflater.from(this).inflate(R.layout.driver_popwindow_camping, null)
        if (popupWindow == null) {
            popupWindow = PopupWindow(this)
        }
        popupWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow?.setContentView(view)
        popupWindow?.width = ShareImageFactory.dp2px(350f)
        popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.findViewById<ImageView>(R.id.driver_close).setOnClickListener {
            popupWindow?.dismiss()
        }

        Log.e("", "" + typeName)

        if (!typeName.isNullOrEmpty()) {
            setVisible(view.findViewById< LinearLayout>(R.id.hotPic),true)
            Log.e("", "" + scenicPeople)
            view.findViewById<TextView>(R.id.peopleNumber).setText(String.format(AppResources.getString(R.string.map_park_people_num),scenicPeople))
        }
        // Opens scenicUrl in the web view. The listener is attached even when the row stays
        // hidden.
        view.findViewById<LinearLayout>(R.id.hotPic).setOnClickListener {
            //热力图的点击事件
            WebViewActivity.startIntent(this, scenicUrl,0, "",1)
        }
        // Starts CampingComiit, then passes it the current mData.
        view.findViewById<AsyncImageView>(R.id.camping_status).setOnClickListener{
            CampingComiit.start(this)
            CampingComiit.setMarkerData(mData)

        }
        view.findViewById<LinearLayout>(R.id.navi).setOnClickListener {
            // On the first tap ever (stored count 0), stores 10, closes this popup and shows the
            // navigation tip. Every later tap opens the map detail for the marker's title and
            // position.
            var app_navi_count =  get(appNaviMap, this, appNaviTimeMap, 0)
            if(app_navi_count == 0){
                put(appNaviMap, this, appNaviTimeMap, 10)
                popupWindow!!.dismiss()
                showAdPopupWindow()
            }else{
                Log.e("", "" + marker.title + "" +  marker.position.latitude + "" +  marker.position.longitude)
                openMapDetail(this, marker.title, marker.title, marker.position.latitude, marker.position.longitude)

            }

        }
        popupWindow?.showAtLocation(
            view, Gravity.BOTTOM, 0,
            ShareImageFactory.dp2px(20f)
        )


        //绘制图片
        var url = mData.cover
        if (url != null) {
            ScreenUtils.loadImage(this,url,view.findViewById<AsyncImageView>(R.id.driver_pop_iv))
        }
        //绘制title
        view.findViewById<TextView>(R.id.driver_pop_title).text = mData.title

        //绘制说明
        if (mData.content.isNullOrEmpty()){
            setVisible(view.findViewById<TextView>(R.id.driver_pop_message), false)
        }else{
            setVisible(view.findViewById<TextView>(R.id.driver_pop_message), true)
            view.findViewById<TextView>(R.id.driver_pop_message).text = mData.content
        }

        // The status icon defaults to the unknown image. Degree COMMON, CROWDED and SPARSE select
        // the normal, full and little images; any other value keeps the default.
        var statusUrl = "https://cdn.example/cycling/front-static/camping/camping_status_unknown.png"
        when(mData.degree){
            "COMMON" -> statusUrl = "https://cdn.example/cycling/front-static/camping/camping_status_normal.png"
            "CROWDED" -> statusUrl = "https://cdn.example/cycling/front-static/camping/camping_status_full.png"
            "SPARSE" -> statusUrl = "https://cdn.example/cycling/front-static/camping/camping_status_little.png"
        }
        ScreenUtils.loadImage(this, statusUrl, view.findViewById<AsyncImageView>(R.id.camping_status))


        // The comment entry of the share bar is hidden in this popup.
        var ll_talk = view.findViewById<LinearLayout>(R.id.camping_share).findViewById<RelativeLayout>(R.id.ll_talk)
        setVisible(ll_talk,false)
        //处理点赞功能
        view.findViewById<LinearLayout>(R.id.camping_share).findViewById<TextView>(R.id.driver_want_tv).text = mData.likeCount.toString()
        // Sends the like and plays the animation at once. The displayed count only rises when the
        // request's response arrives.
        view.findViewById<LinearLayout>(R.id.camping_share).findViewById<RelativeLayout>(R.id.ll_above).setOnClickListener{
            postLike(mData.id.toString())

            //改变点赞图片
            startAnim()
        }

        //处理分享功能
        view.findViewById<LinearLayout>(R.id.camping_share).findViewById<RelativeLayout>(R.id.ll_share).setOnClickListener{
            // The popup view is captured into cachedBitmap first. The payload then carries the
            // marker title, this fixed pic label and the map page path with the marker id
            // appended.
            pic = "CampingMapMarker"
            cachedBitmap = ShareImageFactory.newInstance(view)
            AppUtils.shareToWeixin(this, ShareInfo(mData.title, pic, "",  "","", "/campingPackage/pages/map/index?id=" + mData.id))
        }
    }

    /**
     * Removes from the map every marker drawn for entries with a matching typeName. The entries
     * stay in markerList, so a later drawMarker for that category overwrites them with new
     * markers.
     */
    private fun removeMarker(typeName: String) {
        for (index in markers?.indices!!) {
            if (markers?.get(index)?.typeName.equals(typeName)) {
                markerList?.get(index)?.remove()

            }

        }
        Log.e("", " markerList删除  =" + markerList.size)


    }

    /**
     * Status changes from the location provider are ignored.
     */
    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
    }

    /**
     * Sets up the category panel and its first-run guide. On the first run (stored count 0), the
     * panel ll_driver_marker opens and 20 is stored. On later runs, the guide image and its
     * backdrop are hidden. Clicking the backdrop hides both guide views.
     */
    private fun initImageView() {
        var cloudmap = findViewById<LinearLayout>(R.id.driver_share).findViewById<RelativeLayout>(R.id.ll_above)
        setVisible(cloudmap,false)

        setVisible(findViewById<LinearLayout>(R.id.ll_driver_marker), false)
        var app_update_count =  get(appTimeMap1, this, appUpdateTimeMap1, 0)
        if(app_update_count == 0){
            setVisible(findViewById<LinearLayout>(R.id.ll_driver_marker), true)
            put(appTimeMap1, this, appUpdateTimeMap1, 20)
        }else{
            setVisible(findViewById<ImageView>(R.id.iv_drive_map), false)
            setVisible(findViewById<View>(R.id.back_view), false)
            setVisible(findViewById<ImageView>(R.id.iv_drive_map), false)
        }
        //添加一个监听
        findViewById<View>(R.id.back_view).setOnClickListener {
            setVisible(findViewById<View>(R.id.back_view), false)
            setVisible(findViewById<ImageView>(R.id.iv_drive_map), false)
        }

        findViewById<LinearLayout>(R.id.ll_driver_map).setOnClickListener {
            // Toggles the panel's visibility and sets the arrow icon to match the new state.
            setVisible(findViewById<LinearLayout>(R.id.ll_driver_marker), findViewById<LinearLayout>(R.id.ll_driver_marker).visibility != View.VISIBLE)

            if (findViewById<LinearLayout>(R.id.ll_driver_marker).visibility == View.VISIBLE){
                findViewById<ImageView>(R.id.driver_arrow_top).setImageResource(R.mipmap.arrow_top)
            }else(
                findViewById<ImageView>(R.id.driver_arrow_top).setImageResource(R.mipmap.driver_map_allow)
            )
        }

        var linearLayoutManager__: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_map_adapter).layoutManager = linearLayoutManager__
        findViewById<RecyclerView>(R.id.rv_map_adapter).addItemDecoration(HorizontalItemDecoration(0, 0, 0, 0))
        findViewById<RecyclerView>(R.id.rv_map_adapter).adapter = driverMapAdapter
        // Each item tap flips that position's flag. Selected shows the blue style and the selected
        // icon and draws that category's markers. Unselected shows the white style and the plain
        // icon and removes them. The category is identified by the item's text, so the label must
        // equal a typeName in markers.
        driverMapAdapter.setListener(object : MapIconAdapter.OnIconClickListener {
            override fun onItemClick(layout: View, textView: TextView, imageView: AsyncImageView, position: Int) {
                // Throws if the position has no flag. Flags are created on data load for indices 0
                // until markers.size.
                iconMapsFlag[position] = !iconMapsFlag[position]!!
                if (iconMapsFlag[position]!!) {
                        layout?.setBackgroundResource(R.drawable.driver_home_btn__blue)
                        textView?.setTextColor(Color.parseColor("#FFFFFF"))
                        // Only the four known labels change the icon image. Any other label keeps
                        // its current image, while the marker toggle below still runs.
                        when (textView.text) {
                            "露营点" -> ScreenUtils.loadImage(this@CampingMap2Activity, "https://cdn.example/cycling/front-static/camping/icon-camping-selected.png", imageView)
                            "地铁站" -> ScreenUtils.loadImage(this@CampingMap2Activity, "https://cdn.example/cycling/front-static/camping/icon-subway-selected.png", imageView)
                            "停车场" -> ScreenUtils.loadImage(this@CampingMap2Activity, "https://cdn.example/cycling/front-static/camping/icon-parking-selected.png", imageView)
                            "厕所" -> ScreenUtils.loadImage(this@CampingMap2Activity, "https://cdn.example/cycling/front-static/camping/icon-toilet-selected.png", imageView)
                        }
                    drawMarker(textView?.text.toString())
                    } else {
                        layout?.setBackgroundResource(R.drawable.driver_home_btn_white)
                        textView?.setTextColor(Color.parseColor("#333333"))
                        when (textView.text) {
                            "露营点" -> ScreenUtils.loadImage(this@CampingMap2Activity, "https://cdn.example/cycling/front-static/camping/icon-camping.png", imageView)
                            "地铁站" -> ScreenUtils.loadImage(this@CampingMap2Activity, "https://cdn.example/cycling/front-static/camping/icon-subway.png", imageView)
                            "停车场" -> ScreenUtils.loadImage(this@CampingMap2Activity, "https://cdn.example/cycling/front-static/camping/icon-parking.png", imageView)
                            "厕所" -> ScreenUtils.loadImage(this@CampingMap2Activity, "https://cdn.example/cycling/front-static/camping/icon-toilet.png", imageView)
                        }
                    removeMarker(textView?.text.toString())
                    }
            }
        })
    }

    private fun initMarkerClick() {

        mTencentMap!!.setOnMarkerClickListener(object : TencentMap.OnMarkerClickListener {
            // A tap hides the category panel, remembers the marker, closes any open detail popup
            // and fetches that marker's detail. Returning true suppresses the default info window.
            override fun onMarkerClick(marker: Marker): Boolean {
                Log.e("", "" + marker)

                setVisible(findViewById<LinearLayout>(R.id.ll_driver_marker), false)
                mCanMarker = marker
                if (popupWindow != null) {
                    popupWindow!!.dismiss()
                }

                getMarkerDataOpen(marker)

                return true//不显示info
            }
        })

        //分享功能
        findViewById<LinearLayout>(R.id.driver_share).findViewById<RelativeLayout>(R.id.ll_share).setOnClickListener {
            // The top-level share sends an empty title and a fixed cover image with the map page
            // path and no marker id.
            AppUtils.shareToWeixin(this,  ShareInfo("","https://cdn.example/camping/article/share_home.png", "","","", "/campingPackage/pages/map/index"))
        }

        // The share bar's icon is replaced and its label cleared.
        findViewById<LinearLayout>(R.id.driver_share).findViewById<ImageView>(R.id.driver_bike_iv).setImageResource(R.mipmap.icon_camping_white)
        findViewById<LinearLayout>(R.id.driver_share).findViewById<TextView>(R.id.driver_bike_tv).text = ""
        var ll_talk = findViewById<LinearLayout>(R.id.driver_share).findViewById<RelativeLayout>(R.id.ll_talk)
        // The talk button launches the mini program through callMiniCamping.
        ll_talk.setOnClickListener{

                    callMiniCamping()

        }
    }

    /**
     * Builds a launch request for the release build of the program with the map page path and
     * sends it through an API handle created for this activity.
     */
    private fun callMiniCamping() {
        val api = WXAPIFactory.createWXAPI(this, "")

        val req = WXLaunchMiniProgram.Req().apply {
            userName = ""
            val miniPath = "/campingPackage/pages/map/index"
            if (miniPath.isNotEmpty()) {
                path = miniPath
            }
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }

        api.sendReq(req)
    }

    /**
     * Requests markers with argument 1 and observes the result bound to this activity's lifecycle.
     */
    private fun requestNewData() {

        ApiEndpoints.apiDefault.getCampingMarkers(1).observe(this,
            MarkersObserver(
                this
            )
        )
    }

    /**
     * Handles only a successful response with data. It replaces markers, sets every index's flag
     * to true, collects category names and one sample marker per name, then starts one Glide icon
     * load per category. Each load caches the descriptor for its key if absent, then draws that
     * category. Markers therefore appear category by category as icons finish, already selected.
     * Example: types A, A, B give flags for 0, 1, 2, names {A, B} and two icon loads.
     */
    class MarkersObserver(private val activity: CampingMap2Activity) : Observer<ApiResponse<MyResponseBean<List<DriverRouteMarksData>>>> {
        override fun onChanged(t: ApiResponse<MyResponseBean<List<DriverRouteMarksData>>>?) {
            when (t) {
                is ApiSuccessResponse -> {
                    val body = t.body
                    val data = body.getData()
                    if (data != null) {
                        activity.markers = data
                        for (index in activity.markers?.indices!!) {
                            activity.iconMapsFlag?.put(index, true)
                            activity.iconMapsLeft.add(activity.markers?.get(index)?.typeName!!)
                            activity.iconMapsIcon?.put(activity.markers?.get(index)?.typeName!!, activity.markers?.get(index)!!)
                        }

                        for (key in activity.iconMapsIcon.keys) {
                            Log.e("", "" + key + "" + activity.iconMapsIcon?.get(key))
                            // Icons are scaled to 30 by 35 dp, and the source data is disk-cached.
                            Glide.with(activity).load(activity.iconMapsIcon[key]!!.icon)
                                .override(ShareImageFactory.dp2px(30f), ShareImageFactory.dp2px(35f)).diskCacheStrategy(
                                    DiskCacheStrategy.DATA).into(object :
                                    CustomTarget<Drawable>() {
                                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                        if (activity.iconMaps[key] == null) {
                                            val mBitmap = BitmapDescriptorFactory.fromBitmap(activity.drawableToBitamp(resource))
                                            activity.iconMaps[key] = mBitmap
                                        }
                                        activity.drawMarker(key)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {

                                    }
                                })
                        }
                        // The adapter gets the name set before any icon load has finished.
                        activity.driverMapAdapter.setItems(activity.iconMapsLeft)
                        activity.driverMapAdapter.notifyDataSetChanged()

                    }
                }
            }
        }

    }


    /**
     * The map hands over its listener here. onLocationChanged then pushes converted fixes into it.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        mLocationChangedListener = onLocationChangedListener
    }

    override fun deactivate() {
        // Stops updates for this listener and drops the manager; initView creates it again.
        mLocationManager!!.removeUpdates(this)
        mLocationManager = null
        mLocationManager = null
        mLocationManager = null
    }

    override fun onLocationChanged(
        location: TencentLocation,
        error: Int,
        reason: String
    ) {
        // Posts a sticky CampingLocationEvent for every fix, including failed ones. Only when
        // error is ERROR_OK and the map has a listener does it copy latitude, longitude, accuracy
        // and bearing into a platform Location for the map's location layer.
        Log.e("", "onLocationChanged:" + location.address + "" + error + "" + reason)

        Log.e(
            "",
            "onLocationChanged:" + location.latitude + "" + location.longitude
        )
        EventBus.getDefault().postSticky(CampingLocationEvent(location.longitude, location.latitude))

        // convert
        if (error == TencentLocation.ERROR_OK && mLocationChangedListener != null) {
            val collectionDrivers = Location(location.provider)
            collectionDrivers.latitude = location.latitude
            collectionDrivers.longitude = location.longitude
            collectionDrivers.accuracy = location.accuracy.toFloat()
            collectionDrivers.bearing = location.bearing.toFloat()
            mLocationChangedListener!!.onLocationChanged(collectionDrivers)
        }

    }


    /**
     * The map view's lifecycle is forwarded from onPause, onResume, onStop and onDestroy.
     */
    override fun onPause() {
        super.onPause()
        mapview!!.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only locationRequestCode is handled. Only the first result is checked, which is the
        // coarse permission in the order checkPermission requests them.
        if (requestCode == locationRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initView()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        mapview!!.onResume()
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
        mapview!!.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapview!!.onDestroy()
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Makes this activity the map's location source and turns on the my-location layer. It then
     * asks for one fresh fix, delivered on the main looper to onLocationChanged.
     */
    private fun initView() {
        mLocationManager = TencentLocationManager.getInstance(this)
        mRequest = TencentLocationRequest.create()

        mTencentMap!!.setLocationSource(this)
        mTencentMap!!.setMyLocationEnabled(true)
        mLocationManager!!.requestSingleFreshLocation(
            null, this,
            Looper.getMainLooper()
        )
    }

    /**
     * Calls initView directly only when both coarse and fine location are granted. Otherwise it
     * requests both under locationRequestCode. The location button also calls this, so each tap
     * asks for a new fix.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            initView()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), locationRequestCode)
        }
    }


    //获取LocationManager
    fun getLocation(context: Context): Location? {
        // Returns null when neither provider has a cached fix; no fresh fix is requested.
        val mLocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 权限检查的结果未被使用
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // GPS 优先，取不到时使用网络定位
        return mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Retrofit calls onResponse for any HTTP status, so every response raises mData.likeCount by
     * one and shows it in the current popup view. Example: 4 becomes 5. On network failure the
     * count stays as it is.
     */
    private fun postLike(likeId:String){

        ApiEndpoints.apiDefault.likeCampingMarker(likeId).enqueue(object :
            Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                mData.likeCount = mData?.likeCount?.plus(1)
                view.findViewById<LinearLayout>(R.id.camping_share).findViewById<TextView>(R.id.driver_want_tv).text = mData.likeCount.toString()

            }

            override fun onFailure(call: Call<Any>, t: Throwable) {

            }
        })
    }
    /**
     * Moves the like image 200 px up from its current translationY over 2 seconds, keeps it there,
     * and hides it when the animation ends. showPopupWindow inflates a new view each time, so the
     * image is visible again in the next popup.
     */
    private fun startAnim() {
        val height: Float = view.findViewById<ImageView>(R.id.driver_want_iv2).translationY
        val animation = TranslateAnimation(0f, 0f, 0f, height - 200)
        animation.duration = 2000 // 设置时间
        animation.fillAfter = true // true表示图片停在动画执行结束位置
        view.findViewById<ImageView>(R.id.driver_want_iv2).startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                setVisible(view.findViewById<ImageView>(R.id.driver_want_iv2), false)
            }
        })
    }

    /**
     * Fetches detail using the marker's tag, which must be the String id set by drawMarker. On
     * success it stores mData. With no scenicId, it opens the popup right away unless one is
     * already showing. Otherwise it loads the scenic detail first. Error responses and null data
     * do nothing.
     */
    fun getMarkerDataOpen(marker: Marker) {
        val data = ApiEndpoints.apiDefault.getCampingMarkerDetail(marker.tag as String)
        data.observe(this,object :
            Observer<ApiResponse<MyResponseBean<CampingMarkersDatilsData>>> {
            override fun onChanged(t: ApiResponse<MyResponseBean<CampingMarkersDatilsData>>?) {
                when (t) {
                    is ApiSuccessResponse -> {
                        val body = t.body
                        val data = body.getData()
                        if (data != null) {
                            Log.e("", "" + body.getData())
                            mData = body.getData()!!
                            data.scenicId = mData.scenicId
                            var scenicId = data.scenicId
                            if(scenicId.isNullOrEmpty()){
                                //空闲
                                if (popupWindow != null && popupWindow!!.isShowing) {
                                    return
                                }
                                showPopupWindow( scenicId, marker)
                            }else{
                                requestHotPicData(scenicId,marker)
                            }

                        }
                    }
                    else -> {}
                }
            }

        })
    }

    /**
     * Loads the scenic detail and stores its person count and hot-map URL. It then shows the popup
     * with scenicId as typeName so the hot-map row appears, unless a popup is already showing.
     */
    private fun requestHotPicData(scenicId: String, marker: Marker) {
        val data = ApiEndpoints.apiDefault.getScenicDetail(scenicId)
        data.observe(this,object :
            Observer<ApiResponse<BaseResponse2<ScenicDetailResponse>>> {
            override fun onChanged(t: ApiResponse<BaseResponse2<ScenicDetailResponse>>?) {
                when (t) {
                    is ApiSuccessResponse -> {
                        val body = t.body
                        val data = body.getData()
                        if (data != null) {
                            scenicPeople = body.getData()!!.personCount
                            scenicUrl = body.getData()!!.hotUrl ?: ""
                            Log.e("", " 热力图的人数和地址 ： " + data.scenicId +"" + scenicUrl)
                            if (popupWindow != null && popupWindow!!.isShowing) {
                                return
                            }
                            showPopupWindow( scenicId, marker)
                        }
                    }
                }
            }

        })
    }


    /**
     * Loads url as a bitmap scaled to 310 by 205 dp and passes it to success. If loading fails,
     * success is never called.
     */
    fun load(url: String, success: (Bitmap) -> Unit) {
        Glide.with(this).asBitmap().load(url).override(ShareImageFactory.dp2px(310f), ShareImageFactory.dp2px(205f))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    success(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }
            })
    }

    /**
     * 显示导航提示弹窗
     */
    private fun showAdPopupWindow() {
        // The tip shows centred and dims the window to alpha 0.2 until dismissed. It is neither
        // focusable nor closed by outside touches. Its cancel button fetches the remembered
        // marker's detail again, then dismisses the tip.
        val popView = layoutInflater.inflate(R.layout.driver_camping_navi, null)

        mpw = PopupWindow(this)
        mpw!!.apply {
            //设置弹出窗体的高
            height = WindowManager.LayoutParams.WRAP_CONTENT
            //设置弹出窗体的宽
            width = WindowManager.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(BitmapDrawable())
            setOutsideTouchable(false)
            setFocusable(false)
            contentView = popView
            showAtLocation(popView, Gravity.CENTER,0,0)
            update()
            changeBackground(0.2f)
            setOnDismissListener(PopupWindow.OnDismissListener {
                changeBackground(1f)
            })

        }
        popView.findViewById<ImageView>(R.id.imageViewCancel).setOnClickListener {
            getMarkerDataOpen(mCanMarker)
            mpw!!.dismiss()
        }
    }

    /**
     * 增加变暗背景
     */
    private fun changeBackground(alpha: Float) {
        // Alpha 1 restores the normal window. Lower values make the whole activity window
        // translucent behind the popup.
        val window = window
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(centerPointBean: CampingLocationEvent) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While the tip popup is showing, touches are not passed to the activity's views, so the
        // map and buttons ignore input until the tip is closed from its own window.
        return if (mpw != null && mpw!!.isShowing) false else super.dispatchTouchEvent(ev)
    }
}
