package com.norlebex.greenway.sport.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.config.ApiEndpoints
import app.sport.widget.OpenPermissionsDialog
import app.synotra.SportDataEvent
import app.synotra.SportDetailViewModel
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.sport.SportStatisticData
import com.norlebex.greenway.sport.widget.ReadyWidget
import com.norlebex.greenway.sport.widget.RunningWidget
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToLong

/**
 * The workout screen over [SportDetailViewModel]: the ready panel (with the route when one was
 * chosen, its detail from the server's `sportRouteDetail`), then, after GO (allowed on the
 * greenway only), the running panel with the figures the view model refreshes each second from
 * its track; a long press on stop ends the workout, which is
 * saved in the local cache and handed (sticky [SportDataEvent]) to [SportResultActivity]. A
 * workout restored from the cache goes on at once.
 */
class SportDetailActivity : BaseActivity() {

    companion object {
        const val ROUTE_ID = "ROUTE_ID"
        /** The extras the view model reads: the sport type and whether to restore the cached workout. */
        const val TYPE = "type"
        const val RESTORE = "restore"

        /** Starts a workout of [sportType] ("cycling", "walk", "run"), guided along [routeId] if not empty. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, sportType: String, routeId: String = "") {
            launch(context, Intent(context, SportDetailActivity::class.java)
                .putExtra(TYPE, sportType)
                .putExtra(ROUTE_ID, routeId))
        }

        /** Resumes the cached workout [sportId] that was left unfinished. */
        @JvmStatic
        fun start(context: Context, sportId: String, fromCache: Boolean) {
            launch(context, Intent(context, SportDetailActivity::class.java)
                .putExtra(TYPE, app.sport.util.SportDetailCacheManager.INSTANCE.sportDetailSportType.ifEmpty { "walk" })
                .putExtra(ROUTE_ID, sportId)
                .putExtra(RESTORE, fromCache))
        }

        // A view or application context (a list item's) has no task of its own to start into.
        private fun launch(context: Context, intent: Intent) {
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    lateinit var viewModel: SportDetailViewModel
        private set

    val statisticData: SportStatisticData
        get() = viewModel.statisticData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sport_detail)
        if (intent.getStringExtra(ROUTE_ID) == null) intent.putExtra(ROUTE_ID, "")
        val ready = findViewById<ReadyWidget>(R.id.readyWidget)
        val runningWidget = findViewById<RunningWidget>(R.id.runningWidget)
        val showRunning = {
            ready.visibility = View.GONE
            runningWidget.visibility = View.VISIBLE
        }
        viewModel = ViewModelProvider(this).get(SportDetailViewModel::class.java)
        viewModel.init(this)
        viewModel.statisticLiveData.observe(this, Observer { runningWidget.setStatisticData(it) })
        viewModel.initIntent(intent) { showRunning() }
        val guided = viewModel.id.isNotEmpty() && !viewModel.restore
        ready.setHasGuide(guided, viewModel.sportType)
        if (guided) showRoute(ready)
        ready.initGoListener {
            viewModel.go({ showRunning() }, {}, {})
        }
        runningWidget.`setOnPauseClick$app_officialRelease` { viewModel.pause() }
        runningWidget.`setOnGoOnClick$app_officialRelease` { viewModel.resume() }
        runningWidget.onStopClick = { finishWorkout() }
        viewModel.initLocation()
        // The first workout after an install or update explains what the recording needs.
        val permissions = OpenPermissionsDialog()
        if (permissions.needToStart(this)) permissions.show(supportFragmentManager, "open_permissions")
    }

    /** The picked route on the ready panel: its name, length, distance from the user and description. */
    private fun showRoute(ready: ReadyWidget) {
        ApiEndpoints.getApiDefault().sportRouteDetail(viewModel.id).observe(this, Observer { answer ->
            val route = (answer as? ApiSuccessResponse)?.body?.data ?: return@Observer
            ready.initGuideData(route.mileage.toString(), route.distance.roundToLong().toString(),
                route.name.orEmpty(), route.desc.orEmpty())
        })
    }

    private fun finishWorkout() {
        viewModel.stop()
        viewModel.saveRecord()
        val data = viewModel.statisticData
        data.pointList = viewModel.generateTrackSet()[0]
        EventBus.getDefault().postSticky(SportDataEvent(data, viewModel.trackManager.trackData))
        SportResultActivity.start(this)
        finish()
    }
}
