package com.norlebex.greenway.sport.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.ApiEndpoints
import app.sport.util.SportDetailCacheManager
import app.synotra.SportDataEvent
import app.synotra.SportResultBuilder
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.Position
import com.norlebex.greenway.network.model.SynoTraData
import com.norlebex.greenway.sport.SportStatisticData
import com.tencent.wltsdk.base.util.AppExecutors
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayOutputStream

/**
 * The result of a finished workout, taken from the sticky [SportDataEvent]: its distance, time,
 * speed (steps for a walk) and calories. A workout longer than 50 m is uploaded; the server's
 * summary of it ([SynoTraData], with the share of users beaten) is what the share card shows.
 * Too short a workout is dropped. Share opens [SportShareActivity] with the summary and a picture
 * of this card.
 */
class SportResultActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SportResultActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Outlives a recreation of the screen (a turn), so the workout is uploaded once and the answer
     * still reaches the screen in front.
     */
    class Upload : ViewModel() {
        var started = false
        val answer = MutableLiveData<BaseResponse2<SynoTraData>?>()
    }

    var summary: SynoTraData? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sport_result)
        val event = EventBus.getDefault().getStickyEvent(SportDataEvent::class.java)
        if (event == null) {
            finish()
            return
        }
        val data = event.data
        bind(data)
        findViewById<Button>(R.id.sportResultShare).setOnClickListener { share() }
        if (!data.canRecordRoute()) {
            findViewById<TextView>(R.id.sportResultState).setText(R.string.sport_result_too_short)
            SportDetailCacheManager.INSTANCE.clearSportCache()
            return
        }
        upload(data)
    }

    override fun onDestroy() {
        if (isFinishing) EventBus.getDefault().removeStickyEvent(SportDataEvent::class.java)
        super.onDestroy()
    }

    private fun bind(data: SportStatisticData) {
        findViewById<TextView>(R.id.sportResultTitle).setText(
            when (data.type) {
                "walk" -> R.string.sport_walk_title
                "run" -> R.string.sport_run_title
                else -> R.string.sport_cycle_title
            }
        )
        findViewById<TextView>(R.id.sportResultDistance).text = getString(R.string.sport_result_km, data.calDistance())
        findViewById<TextView>(R.id.sportResultTime).text = data.calTime()
        findViewById<TextView>(R.id.sportResultSpeed).text =
            if (data.type == "walk") getString(R.string.sport_result_steps, data.calStepNum())
            else getString(R.string.sport_result_speed, data.calSpeed())
        findViewById<TextView>(R.id.sportResultHeat).text = getString(R.string.sport_result_heat, data.calHeat())
    }

    private fun share() {
        val result = summary ?: return
        val card = findViewById<android.view.View>(R.id.sportResultCard)
        val picture = ByteArrayOutputStream()
        if (card.width > 0 && card.height > 0) card.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, picture)
        SportShareActivity.startShareRoute(this, result, picture.toByteArray())
    }

    private fun upload(data: SportStatisticData) {
        val state = findViewById<TextView>(R.id.sportResultState)
        state.setText(R.string.sport_result_uploading)
        val upload = ViewModelProvider(this).get(Upload::class.java)
        upload.answer.observe(this) { answer ->
            if (isFinishing) return@observe
            val result = answer?.data
            if (answer == null || (answer.ret ?: 0) != 0 || result == null) {
                state.setText(R.string.sport_result_upload_failed)
            } else {
                summary = result
                // Uploaded: the cached copy is no longer needed. A failed upload keeps it, so
                // the find page's cache dialog offers to upload it again.
                SportDetailCacheManager.INSTANCE.clearSportCache()
                state.text = if (result.percent.isNullOrEmpty()) getString(R.string.sport_result_uploaded)
                else getString(R.string.sport_result_beaten, result.percent)
                findViewById<Button>(R.id.sportResultShare).isEnabled = true
            }
        }
        // A recreated screen only waits for (or shows) the answer of the upload already sent.
        if (upload.started) return
        upload.started = true
        val builder = ViewModelProvider(this).get(SportResultBuilder::class.java)
        val track = data.pointList?.let { arrayListOf(it) } ?: SportDetailCacheManager.INSTANCE.generateTrackSet
        builder.buildSportResult(data, track as ArrayList<ArrayList<Position>>)
        val record = builder.sportResultData
        AppExecutors.diskIO.execute {
            val answer = try {
                ApiEndpoints.apiDefault.uploadSportRecord(record).execute().body()
            } catch (e: Exception) {
                null
            }
            upload.answer.postValue(answer)
        }
    }
}
