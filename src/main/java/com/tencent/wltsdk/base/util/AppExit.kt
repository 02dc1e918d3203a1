package com.tencent.wltsdk.base.util

import android.app.Activity
import android.os.SystemClock
import android.widget.Toast
import com.norlebex.greenway.R

/**
 * "Press back twice to leave": the first back press only shows a hint; a second one within
 * EXIT_INTERVAL milliseconds runs exit.
 */
object AppExit {

    const val EXIT_INTERVAL = 2000L

    private var lastPressTime = 0L

    @JvmStatic
    fun onBackPressed(activity: Activity, exit: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (lastPressTime != 0L && now - lastPressTime <= EXIT_INTERVAL) {
            lastPressTime = 0L
            exit()
        } else {
            lastPressTime = now
            Toast.makeText(activity, R.string.sdk_press_again_to_exit, Toast.LENGTH_SHORT).show()
        }
    }
}
