/*
 * Shares one stream of Tencent location updates among many subscribers. A single global listener
 * is registered with the SDK; each event it receives goes to the LocationCallback subscribers as a
 * success flag plus the location, and passes unchanged to raw TencentLocationListeners added
 * through registerTencentLocationListener. startLocation and endLocation add and remove callbacks
 * and start or stop the SDK updates, and the last successful fix is cached for later reads.
 * One-off requests use their own listener and leave the callback set alone.
 */
package com.tencent.wltsdk.location

import android.Manifest
import android.app.Notification
import android.os.Looper

import com.norlebex.greenway.R
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.system.BaseApplication

/**
 * 提供公用的定位服务。
 *
 */
object LocationManager {

    /**
     * Seconds between updates; createTencentRequest turns this into milliseconds, so 5 becomes
     * 5000.
     */
    private val defaultInterval = 5

    // Asked for at each use: the Tencent manager belongs to the running application.
    private val locationManager: TencentLocationManager
        get() = TencentLocationManager.getInstance(BaseApplication.instance)

    /**
     * 公用的回调接口
     */
    private val locationCallbackSet = mutableSetOf<LocationCallback>()

    /**
     * 最终的腾讯回调接口
     */
    private val globalTencentLocationListener = object : TencentLocationListener {
        override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {
            if (error == TencentLocation.ERROR_OK) {
                // Callbacks are notified from a copy, so a callback that calls endLocation during
                // dispatch does not change the set being iterated.
                locationCallbackSet.toList().forEach {
                    it.locationInfo(true, location)
                }
                // The cache is updated only after the callbacks run, so a callback reading
                // getLastKnownLocation still sees the previous fix.
                lastTencentLocation = location
            } else {
                locationCallbackSet.toList().forEach {
                    it.locationInfo(false, location)
                }
                LogUtil.e("LocationManager#onLocationChanged() => (error: $error, reason: $reason)")
            }

            // Raw listeners receive every event after the callbacks, failures included.
            locationSourceSet.forEach {
                it.onLocationChanged(location, error, reason)
            }
        }

        override fun onStatusUpdate(name: String, status: Int, desc: String) {
            LogUtil.d("onStatusUpdate (name = $name, status = $status, desc = $desc)")

            locationSourceSet.forEach {
                it.onStatusUpdate(name, status, desc)
            }
        }
    }

    /**
     * 新增的原始的腾讯回调接口
     */
    private val locationSourceSet = mutableSetOf<TencentLocationListener>()

    /**
     * Read once from resources when the object is first touched, so BaseApplication.instance must
     * already be set by then.
     */
    private val reason = BaseApplication.instance.getString(R.string.permission_reason)

    private var lastTencentLocation: TencentLocation? = null

    private fun createTencentRequest(interval: Int): TencentLocationRequest {
        val request = TencentLocationRequest.create()
        request.interval = (interval * 1000).toLong()
        request.requestLevel = 3
        return request
    }

    /**
     * 开始启动定位。默认5秒间隔
     *
     */
    fun startLocation(callback: LocationCallback, interval: Int = defaultInterval) {
        // A later subscriber at the default interval joins the running updates without a new
        // request; the first subscriber, or any call with another interval, calls
        // requestLocationUpdates with the shared listener.
        if (locationCallbackSet.isNotEmpty() && interval == defaultInterval) {
            locationCallbackSet.add(callback)
            return
        }

        locationCallbackSet.add(callback)

        val request = createTencentRequest(interval)
        val error = locationManager.requestLocationUpdates(request, globalTencentLocationListener)

        // A nonzero result is only logged, and the callback stays registered.
        if (error != 0) {
            val msg = when (error) {
                1 -> "设备缺少使用腾讯定位SDK需要的基本条件"
                2 -> "配置的 Key 不正确"
                3 -> "自动加载libtencentloc.so失败"
                else -> "bug"
            }
            LogUtil.e("LocationManager#startLocation: error = $error, msg = $msg")
        }
    }

    /**
     * 单次定位
     */
    fun startLocationOnce(callback: LocationCallback) {
        val request = createTencentRequest(defaultInterval)

        // This listener is separate from the global one, so it reaches only this callback and
        // never the raw listeners, and endLocation cannot cancel it.
        val tencentLocationListener = object : TencentLocationListener {
            override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {
                if (error == TencentLocation.ERROR_OK) {
                    lastTencentLocation = location
                    callback.locationInfo(true, location)
                } else  {
                    callback.locationInfo(false, location)
                }
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}
        }

        // Results are delivered on the main looper.
        locationManager.requestSingleFreshLocation(request, tencentLocationListener, Looper.getMainLooper())
    }


    fun endLocation(callback: LocationCallback) {
        locationCallbackSet.remove(callback)
        // SDK updates stop only once the last callback leaves; raw listeners alone do not keep
        // them running.
        if (locationCallbackSet.isEmpty()) {
            locationManager.removeUpdates(globalTencentLocationListener)
        }
    }

    fun getLocationPermissions(): List<String> {
        return listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    fun getPermissionReason(): List<String> {
        // Three copies of the same text, one for each entry of getLocationPermissions, in the same
        // order.
        return listOf(reason, reason, reason)
    }

    fun enableForegroundLocation(notificationId: Int, notification: Notification) {
        locationManager.enableForegroundLocation(notificationId, notification)
    }

    fun disableForegroundLocation(removeNotification: Boolean) {
        locationManager.disableForegroundLocation(removeNotification)
    }

    fun getLastKnownLocation(): TencentLocation? {
        // Null until a fix succeeds, from either the shared updates or a single request.
        return lastTencentLocation
    }

    /** The same as getLastKnownLocation(), for callers that read it as a property. */
    val lastKnownLocation: TencentLocation?
        @JvmName("lastKnownLocationValue") get() = lastTencentLocation

    fun registerTencentLocationListener(listener: TencentLocationListener) {
        locationSourceSet.add(listener)
    }

    fun unRegisterTencentLocationListener(listener: TencentLocationListener) {
        locationSourceSet.remove(listener)
    }
}
