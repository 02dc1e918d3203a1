package com.norlebex.greenway.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.ScenincMsgResponse

/**
 * Shows the message the server pushes when the user reaches a scenic area: its title and text,
 * with a button that opens the message's link when it has one.
 */
object ScenicMessageDialog {

    /** The dialog shown last (null before any). */
    var lastShown: AlertDialog? = null
        private set

    @JvmStatic
    fun show(activity: Activity, data: ScenincMsgResponse.ScenincMsgData): AlertDialog? {
        if (activity.isFinishing) {
            return null
        }
        val builder = AlertDialog.Builder(activity)
            .setTitle(data.title ?: "")
            .setMessage(data.content ?: "")
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { if (lastShown === it) lastShown = null }
        val url = data.appUrl
        if (!url.isNullOrEmpty()) {
            builder.setPositiveButton(R.string.lists_view_message) { _, _ ->
                UrlSchemeDispatcher.dispatchUrlScheme(activity, url)
            }
        }
        return builder.show().also { lastShown = it }
    }
}
