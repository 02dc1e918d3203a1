/*
 * Feeds a map's location layer with positions from the Tencent location service, each tagged with
 * a compass heading worked out from the magnetometer and accelerometer. activate stores the map's
 * listener and subscribes to location updates and both sensors, and deactivate removes those
 * subscriptions. Location callbacks and accelerometer events both go through notifyLocation, so
 * the heading also refreshes between fixes by re-sending the last known location. The heading is
 * kept in degree, which updateOrientation writes and notifyLocation reads.
 */
package app.sport.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener2
import android.hardware.SensorManager
import android.location.Location

import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.norlebex.greenway.system.GreenwayApplication

open class MyLocationSource : LocationSource, TencentLocationListener {
    private var changedListener: LocationSource.OnLocationChangedListener? = null

    /**
     * Heading in degrees, kept in the range 0 to under 360, and 0 until the first accelerometer
     * event; it is copied into the bearing of every forwarded Location.
     */
    private var degree = 0f
    private val sensorManager: SensorManager =
        GreenwayApplication.instance().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    private val accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    /**
     * 方向数组
     */
    private var orientation = floatArrayOf(0f, 0f, 0f)

    /**
     * 旋转矩阵
     */
    private var RotationMatrix = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    /**
     * 重力
     */
    private var gravity = floatArrayOf(0f, 0f, 0f)

    /**
     * 地磁
     */
    private var geomagnetic = floatArrayOf(0f, 0f, 0f)
    /**
     * Nothing is forwarded before this runs, because notifyLocation drops updates while
     * changedListener is null.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        this.changedListener = onLocationChangedListener
        LocationManager.registerTencentLocationListener(this)
        sensorManager.registerListener(sensorEventListener, magneticSensor, SensorManager.SENSOR_DELAY_FASTEST)
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_FASTEST)
    }

    /**
     * Removes both subscriptions made in activate; changedListener is left as it is.
     */
    override fun deactivate() {
        LocationManager.unRegisterTencentLocationListener(this)
        sensorManager.unregisterListener(sensorEventListener)
    }

    /**
     * The status is passed on so that failed fixes are dropped, and reason is ignored.
     */
    override fun onLocationChanged(location: TencentLocation, status: Int, reason: String?) {
        notifyLocation(location, status)
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

    }

    /**
     * Forwards only a non-null location with an OK status while a listener is set. Sensor-driven
     * calls pass no status, so they get through only when ERROR_OK equals the default 0.
     */
    private fun notifyLocation(location: TencentLocation?, status: Int = 0) {
        if(location != null){
            if(status == TencentLocation.ERROR_OK){
                if(changedListener != null){
                    // Builds a platform Location with the same provider name and copies latitude,
                    // longitude and accuracy (narrowed to Float), plus the current heading.
                    val location1 = Location(location.provider)
                    location1.latitude = location.latitude
                    location1.longitude = location.longitude
                    location1.accuracy = location.accuracy.toFloat()
                    location1.bearing = degree
                    changedListener!!.onLocationChanged(location1)
                }
            }
        }
    }

    /**
     * Magnetometer events only store the latest field. Each accelerometer event recomputes the
     * heading and re-sends the last known location, so updates follow the accelerometer rate.
     */
    private val sensorEventListener: SensorEventListener2 = object : SensorEventListener2 {
        override fun onSensorChanged(event: SensorEvent) {
            val sensor = event.sensor
            if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic = event.values
            }
            if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
                gravity = event.values
                updateOrientation()
                notifyLocation(LocationManager.getLastKnownLocation())
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        override fun onFlushCompleted(sensor: Sensor?) {

        }

    }

    /**
     * 获取当前方向
     */
    open fun updateOrientation() {
        // No inclination matrix is needed, so null is passed for it.
        SensorManager.getRotationMatrix(RotationMatrix, null, gravity, geomagnetic)
        SensorManager.getOrientation(RotationMatrix, orientation)
        // Azimuth comes back in radians from -π to π; in degrees negatives are shifted by 360, so
        // -90 becomes 270.
        var x = Math.toDegrees(orientation[0].toDouble())
        x = if (x < 0) x + 360 else x
        degree = x.toFloat()
    }

    private val locationCallback = object : LocationCallback {
        override fun locationInfo(success: Boolean, location: TencentLocation) {

        }
    }

}
