/*
 * Shows a map screen that finds the device's address and offers a help popup whose rows each lead
 * to a dial prompt. onCreate sets up the map and calls checkPermission. Once location permission
 * is held, either at once or after onRequestPermissionsResult, initView registers the activity as
 * the map's location source and asks the Tencent location service for a single fix. That fix
 * arrives in onLocationChanged, which writes the address into the screen and passes a converted
 * Location to the listener the map handed over in activate. Lifecycle callbacks forward to
 * mapView, so mapView and tencentMap must be set in onCreate before anything else touches them.
 */
package com.norlebex.greenway.home.list

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity

import app.model.ShareImageFactory
import app.nav.IntentLauncher
import app.util3.MessageDialog2

class DriverHelpActivity : BaseActivity(), TencentLocationListener, LocationSource {
    companion object {
        fun start(context: Context) {
            app.nav.startActivity(context, DriverHelpActivity::class.java)
        }
    }

    private var locationRequest: TencentLocationRequest? = null
    /**
     * Stored by activate; onLocationChanged only forwards a fix to the map while this is non-null.
     */
    var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    var mapView: MapView? = null
    var tencentMap: TencentMap? = null
    /**
     * Assigned in initView and cleared in deactivate; deactivate dereferences it with !!, so
     * initView must have run before the map deactivates this source.
     */
    private var locationManager: TencentLocationManager? = null
    /**
     * Ties the request made in checkPermission to the match in onRequestPermissionsResult; other
     * request codes arriving there are ignored.
     */
    private val requestCode = 100

    /**
     * Installed in onCreate; map clicks are received and deliberately do nothing.
     */
    object NoOpMapClickListener : TencentMap.OnMapClickListener {
        override fun onMapClick(latLng: LatLng?) {

        }
    }

    /**
     * Both coarse and fine location must already be granted for initView to run at once; if either
     * is missing, both are requested and initView is deferred to onRequestPermissionsResult.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), requestCode
            )
        } else {
            initView()
        }
    }

    private fun showAdPopupWindow() {
        val contentView: View =
            layoutInflater.inflate(R.layout.driver_help_phone, null as ViewGroup?)
        val window = PopupWindow(this)
        window.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Fixed height of 500 dp converted to pixels, full screen width, anchored at the bottom by
        // showAtLocation.
        window.height = ShareImageFactory.dp2px(500f)
        window.setBackgroundDrawable(BitmapDrawable())
        window.isOutsideTouchable = false
        window.isFocusable = true
        window.contentView = contentView
        window.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
        window.update()
        // Dims the whole activity window to 0.6 alpha; the dismiss listener sets it back to 1, so
        // closing the popup by any route undims the screen.
        changeBackground(0.6f)
        window.setOnDismissListener(PopupWindow.OnDismissListener { changeBackground(1f) })
        contentView.findViewById<Button>(R.id.btn_close).setOnClickListener(
            CloseWindowListener(
                window
            )
        )
        // lateinit lets the cancel lambda refer to the dialog that is being built around it; each
        // row click creates a new dialog and reassigns this variable, so cancel always dismisses
        // the newest one.
        lateinit var dialog: MessageDialog2
        val rowClick = OnClickListener {
            dialog = MessageDialog2(
                this@DriverHelpActivity,
                getString(R.string.driver_phone_help),
                "",
                OnClickListener {
                    dialog.dismiss()
                },
                OnClickListener {
                    callPhone("")
                },
                getString(R.string.cancel), getString(R.string.driver_phone_call)
            )
            dialog.show()
        }
        // All nineteen rows share one listener, so whichever row is tapped, the same message
        // dialog and the same dial action follow.
        contentView.findViewById<RelativeLayout>(R.id.rl_1).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_2).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_3).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_4).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_5).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_6).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_7).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_8).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_9).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_10).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_11).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_12).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_13).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_14).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_15).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_16).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_17).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_18).setOnClickListener(rowClick)
        contentView.findViewById<RelativeLayout>(R.id.rl_19).setOnClickListener(rowClick)

    }

    /**
     * Keeps the popup it was built with, so the close button can dismiss exactly that window.
     */
    class CloseWindowListener(private val window: PopupWindow) : View.OnClickListener {
        override fun onClick(v: View?) {
            window.dismiss()
        }
    }

    /**
     * Relies on tencentMap already being set; onCreate does that before calling checkPermission,
     * which is the only direct caller besides onRequestPermissionsResult.
     */
    private fun initView() {
        //实例化TencentLoctionManager
        val tencentLoctionManager = TencentLocationManager.getInstance(this@DriverHelpActivity)
        locationManager = tencentLoctionManager
        locationRequest = TencentLocationRequest.create()
        // Making this activity the location source is what makes the map call activate, which
        // supplies the listener onLocationChanged feeds.
        tencentMap!!.setLocationSource(this)
        //启用定位图层
        tencentMap!!.setMyLocationEnabled(true)
        // Asks for one fix only; the result is delivered on the main looper, so onLocationChanged
        // can touch views directly.
        tencentLoctionManager.requestSingleFreshLocation(
            null,
            this@DriverHelpActivity,
            Looper.getMainLooper()
        )
    }

    override fun onStatusUpdate(s: String?, i: Int, s1: String?) {

    }

    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        locationChangedListener = listener

    }

    /**
     * Stops updates to this listener and drops the manager; a later deactivate without a new
     * initView would hit a null here.
     */
    override fun deactivate() {
        locationManager!!.removeUpdates(this)
        locationManager = null
    }

    /**
     * Returns the cached GPS fix, falling back to the network provider's cached fix; null when
     * neither provider has one, and no new fix is requested.
     */
    fun getLocation(context: Context): Location? {

        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 检查权限
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
        }

        //获取卫星定位信息
        var location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        if (location == null) {
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

        }
        return location

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_help)
        // The layout must contain a MapView with this id, since every later use goes through !!.
        mapView = findViewById<View>(R.id.map_view) as MapView
        tencentMap = mapView!!.map
        val uiSetting = tencentMap!!.uiSettings
        uiSetting.setRotateGesturesEnabled(false)
        tencentMap!!.setOnMapClickListener(NoOpMapClickListener)
        // Runs after the map is ready because the granted path calls initView immediately.
        checkPermission()
        findViewById<Button>(R.id.btn_help).setOnClickListener {
            showAdPopupWindow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each lifecycle step is passed on to the MapView, which needs them to manage its own
        // rendering and resources.
        mapView!!.onDestroy()
    }

    override fun onLocationChanged(tencentLocation: TencentLocation, i: Int, s: String) {
        // The address is shown only when the fix succeeded and the address is non-empty; an error
        // code or a blank address both fall back to the prompt text.
        if (i == TencentLocation.ERROR_OK && tencentLocation.address.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_help_location).text = tencentLocation.address
        } else {
            findViewById<TextView>(R.id.tv_help_location).text = "请打开定位权限"
        }
        Log.e("", "onLocationChanged:" + tencentLocation.address + "" + i + "" + s)
        val mChangeChangedListener = locationChangedListener
        // Copies latitude, longitude, accuracy and bearing into a platform Location tagged with
        // the fix's provider, the form the map's listener accepts.
        if (i == TencentLocation.ERROR_OK && mChangeChangedListener != null) {
            val location = Location(tencentLocation.provider)
            location.latitude = tencentLocation.latitude
            location.longitude = tencentLocation.longitude
            location.accuracy = tencentLocation.accuracy
            location.bearing = tencentLocation.bearing
            mChangeChangedListener.onLocationChanged(location)
        }
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            // An interrupted request delivers empty results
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
        mapView!!.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView!!.onStop()
    }

    /**
     * 打开拨号界面
     * @param phoneNum 电话号码
     */
    private fun callPhone(phoneNum: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("$phoneNum"))
        startActivity(intent)
    }

    /**
     * Alpha runs from 0 (transparent) to 1 (opaque); the attributes must be reassigned to the
     * window for the change to take effect.
     */
    private fun changeBackground(alpha: Float) {
        val layoutParams = this.window.attributes
        layoutParams.alpha = alpha
        this.window.attributes = layoutParams
    }

}
