package app.sport.util

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.config.ApiEndpoints
import app.synotra.SportResultBuilder
import com.norlebex.greenway.R
import com.tencent.wltsdk.base.util.AppExecutors

/**
 * Uploads the finished workout left in the local cache (one that ended but was not uploaded):
 * [listener] hears "uploading" (no dialog), then the outcome (shown as a dialog). A workout too
 * short to record is dropped from the cache; an unfinished one is left for the workout screen.
 */
class TrackCacheUploadManager(
    private val context: Context,
    private val listener: UploadStateListener,
    private val owner: LifecycleOwner
) {
    private var uploading = false

    /** True when no finished workout waits in the cache. */
    fun isCacheEmpty() = !SportDetailCacheManager.INSTANCE.isSportFinished()

    fun upload() {
        if (uploading || isCacheEmpty()) return
        val data = SportDetailCacheManager.INSTANCE.sportDetailStatisticData ?: return
        if (!data.canRecordRoute()) {
            SportDetailCacheManager.INSTANCE.clearSportCache()
            return
        }
        uploading = true
        listener.onUploadStateChange(context.getString(R.string.sport_cache_uploading), false)
        val builder = SportResultBuilder()
        builder.buildSportResult(data, SportDetailCacheManager.INSTANCE.generateTrackSet)
        val record = builder.sportResultData
        AppExecutors.diskIO.execute {
            val ok = try {
                ApiEndpoints.apiDefault.uploadSportRecord(record).execute().body()?.let { (it.ret ?: 0) == 0 } ?: false
            } catch (e: Exception) {
                false
            }
            AppExecutors.mainThread.execute {
                uploading = false
                if (ok) SportDetailCacheManager.INSTANCE.clearSportCache()
                if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    listener.onUploadStateChange(
                        context.getString(if (ok) R.string.sport_cache_uploaded else R.string.sport_result_upload_failed), true
                    )
                }
            }
        }
    }
}
