package util

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The web screens that are open, newest last, so they can be closed together (finishAll). Screens
 * that are finished or gone drop out by themselves.
 */
class ActivityHooks private constructor() {

    private val activities = ArrayList<WeakReference<Activity>>()

    @Synchronized
    fun register(activity: Activity) {
        prune()
        activities.add(WeakReference(activity))
    }

    @Synchronized
    fun openActivities(): List<Activity> {
        prune()
        return activities.mapNotNull { it.get() }
    }

    @Synchronized
    fun finishAll() {
        openActivities().forEach { it.finish() }
        activities.clear()
    }

    private fun prune() {
        activities.removeAll { it.get()?.isFinishing != false }
    }

    companion object {
        @JvmStatic
        val instance = ActivityHooks()
    }
}
