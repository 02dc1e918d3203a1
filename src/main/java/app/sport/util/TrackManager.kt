package app.sport.util

import android.content.Context
import android.location.Location
import android.os.SystemClock
import com.norlebex.greenway.sport.SportStatisticData
import com.norlebex.greenway.sport.util.SingASongService
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.track.TencentTrackLocation
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager

/**
 * Records a workout's track from the shared location service: while recording and not paused,
 * each good fix is handed to [onTrack] (as a single new point) and adds its distance from the
 * previous fix to the total given to [onDistance] (metres). The duration (on the elapsed-time
 * clock) leaves out the paused time. Fixes further apart than [MAX_JUMP] metres are taken as a new
 * start, not as distance. While recording, the track service ([SingASongService]) keeps the app
 * running in the background.
 */
class TrackManager(
    private val context: Context,
    private val onTrack: (List<TencentTrackLocation>, TencentLocation?, Boolean) -> Unit,
    private val onDistance: (Double) -> Unit
) {
    companion object {
        const val MAX_JUMP = 500.0
        const val INTERVAL_SECONDS = 2
    }

    var trackData = TrackData(0L, "", false, 0L, 0L, false)
        private set
    var distance = 0.0
        private set
    private var last: TencentLocation? = null
    /** The accepted fixes, kept with the record in the cache. */
    val points = ArrayList<LatLng>()
    private var saved = false
    private var listening = false

    private val callback = object : LocationCallback {
        override fun locationInfo(success: Boolean, location: TencentLocation) {
            if (success) onFix(location)
        }
    }

    /**
     * Starts a new track of [sportType], counting on from [fromDistance] metres (a resumed
     * workout's); the objectId names it for the cache.
     */
    @JvmOverloads
    fun start(sportType: String, fromDistance: Double = 0.0) {
        trackData = TrackData(SystemClock.elapsedRealtime(), sportType + "_" + System.currentTimeMillis(), false, 0L, 0L, false)
        distance = fromDistance
        last = null
        points.clear()
        saved = false
        startRecord()
    }

    /** Starts (or, after a restore, restarts) taking fixes into the current track. */
    fun startRecord() {
        if (trackData.trackStartTime == 0L) {
            // A workout restored from the cache goes on from its cached distance.
            trackData.trackStartTime = SystemClock.elapsedRealtime()
            distance = SportDetailCacheManager.INSTANCE.sportDetailStatisticData?.distance ?: distance
        }
        trackData.isTracking = true
        if (!listening) {
            listening = true
            LocationManager.startLocation(callback, INTERVAL_SECONDS)
            SingASongService.start3(context, trackData.objectId ?: "")
        }
    }

    fun pause() {
        if (!trackData.isTracking || trackData.isPauseState) return
        trackData.isPauseState = true
        trackData.pauseBeginTime = SystemClock.elapsedRealtime()
    }

    fun resume() {
        if (!trackData.isPauseState) return
        trackData.pauseTimeCache += SystemClock.elapsedRealtime() - trackData.pauseBeginTime
        trackData.isPauseState = false
        trackData.pauseBeginTime = 0L
        // The way covered while paused is not counted.
        last = null
    }

    fun stop() {
        if (trackData.isPauseState) resume()
        trackData.isTracking = false
        if (listening) {
            listening = false
            LocationManager.endLocation(callback)
            SingASongService.stop(context)
        }
    }

    /** Milliseconds recorded, without the pauses. */
    fun getDuration(): Long {
        if (trackData.trackStartTime == 0L) return 0L
        val now = SystemClock.elapsedRealtime()
        val paused = trackData.pauseTimeCache + if (trackData.isPauseState) now - trackData.pauseBeginTime else 0L
        return now - trackData.trackStartTime - paused
    }

    /** Ends the record of [data]: its end time is set and it is kept in the local cache. */
    fun save(data: SportStatisticData) {
        stop()
        data.distance = distance
        data.sportEndTime = System.currentTimeMillis()
        SportDetailCacheManager.INSTANCE.setSportCache(data, trackData, data.type, points)
        saved = true
    }

    /** Tells [callback] whether the track has been saved. */
    fun onComplete(callback: (Boolean) -> Unit) = callback(saved)

    fun clear() {
        SportDetailCacheManager.INSTANCE.clearSportCache()
        saved = false
    }

    private fun onFix(location: TencentLocation) {
        if (!trackData.isTracking || trackData.isPauseState) return
        val previous = last
        if (previous != null) {
            val result = FloatArray(1)
            Location.distanceBetween(previous.latitude, previous.longitude, location.latitude, location.longitude, result)
            if (result[0] <= MAX_JUMP) {
                distance += result[0]
                onDistance(distance)
            }
        }
        last = location
        points.add(LatLng(location.latitude, location.longitude))
        onTrack(emptyList(), location, false)
    }
}
