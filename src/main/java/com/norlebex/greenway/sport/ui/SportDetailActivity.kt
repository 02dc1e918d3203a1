package com.norlebex.greenway.sport.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.sport.util.SportDetailCacheManager
import app.sport.util.TrackManager
import app.synotra.SportDataEvent
import app.synotra.SportIntentKeys
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.sport.SportStatisticData
import com.norlebex.greenway.sport.widget.ReadyWidget
import com.norlebex.greenway.sport.widget.RunningWidget
import org.greenrobot.eventbus.EventBus

/**
 * The workout screen: the ready panel (with the route when one was chosen), then, after GO, the
 * running panel counting the time each second until pause; a long press on stop ends the workout.
 * The track (and its distance) comes from [TrackManager]'s location fixes; the ended workout is
 * saved in the local cache and handed (sticky [SportDataEvent]) to [SportResultActivity].
 */
class SportDetailActivity : BaseActivity() {

    companion object {
        const val ROUTE_ID = "ROUTE_ID"
        const val FROM_CACHE = "FROM_CACHE"

        /** Starts a workout of [sportType] ("cycling", "walk", "run"), guided along [routeId] if not empty. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, sportType: String, routeId: String = "") {
            launch(context, Intent(context, SportDetailActivity::class.java)
                .putExtra(SportIntentKeys.SPORT_TYPE, sportType)
                .putExtra(ROUTE_ID, routeId))
        }

        /** Resumes the cached workout [sportId] that was left unfinished. */
        @JvmStatic
        fun start(context: Context, sportId: String, fromCache: Boolean) {
            launch(context, Intent(context, SportDetailActivity::class.java)
                .putExtra(ROUTE_ID, sportId)
                .putExtra(FROM_CACHE, fromCache))
        }

        // A view or application context (a list item's) has no task of its own to start into.
        private fun launch(context: Context, intent: Intent) {
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    lateinit var statisticData: SportStatisticData
    lateinit var trackManager: TrackManager
    private val handler = Handler(Looper.getMainLooper())
    var running = false
        private set
    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            statisticData.time += 1
            // Kept each second, so a workout cut short (the app closed) can be resumed or saved.
            SportDetailCacheManager.INSTANCE.setSportCache(statisticData, trackManager.trackData, statisticData.type, ArrayList())
            findViewById<RunningWidget>(R.id.runningWidget).setStatisticData(statisticData)
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sport_detail)
        // A workout resumed from the cache goes on with its own type, route and figures.
        val cached = if (intent.getBooleanExtra(FROM_CACHE, false)) SportDetailCacheManager.INSTANCE.sportDetailStatisticData else null
        val type = cached?.type ?: intent.getStringExtra(SportIntentKeys.SPORT_TYPE) ?: "cycling"
        val routeId = intent.getStringExtra(ROUTE_ID) ?: ""
        statisticData = cached ?: SportStatisticData(type, routeId)
        trackManager = TrackManager(this, { _, _, _ -> }, { statisticData.distance = it })
        val ready = findViewById<ReadyWidget>(R.id.readyWidget)
        val runningWidget = findViewById<RunningWidget>(R.id.runningWidget)
        ready.setHasGuide(routeId.isNotEmpty() && !intent.getBooleanExtra(FROM_CACHE, false), type)
        ready.initGoListener {
            ready.visibility = View.GONE
            runningWidget.visibility = View.VISIBLE
            runningWidget.setStatisticData(statisticData)
            trackManager.start(type, statisticData.distance)
            resume()
        }
        runningWidget.`setOnPauseClick$app_officialRelease` {
            pause()
            trackManager.pause()
        }
        runningWidget.`setOnGoOnClick$app_officialRelease` {
            trackManager.resume()
            resume()
        }
        runningWidget.onStopClick = {
            pause()
            trackManager.save(statisticData)
            EventBus.getDefault().postSticky(SportDataEvent(statisticData, trackManager.trackData))
            SportResultActivity.start(this)
            finish()
        }
    }

    private fun resume() {
        if (running) return
        running = true
        handler.postDelayed(tick, 1000)
    }

    private fun pause() {
        running = false
        handler.removeCallbacks(tick)
    }

    override fun onDestroy() {
        pause()
        trackManager.stop()
        super.onDestroy()
    }
}
