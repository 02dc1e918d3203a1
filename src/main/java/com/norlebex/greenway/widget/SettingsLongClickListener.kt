/*
 * A long-press handler that opens an activity by class name through the SDK router, using the
 * context given at construction.
 */
package com.norlebex.greenway.widget

import android.content.Context
import android.view.View
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router

// Opens the SDK's debug settings screen on long press
class SettingsLongClickListener(private val context : Context) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        Router.default.startRoute(
                context,
                RouteUri.createComponentUri("com.tencent.wltsdk.debug.SettingsActivity", context)
        )
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
