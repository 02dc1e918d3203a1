/*
 * Catch-all handler: shouldHandle accepts every request, and handleRequest opens the route's uri
 * as an Intent carrying only that data. It reports SUCCESS, NOT_FOUND_TARGET when no activity
 * resolves, or OTHER_ERROR on any thrown exception.
 */
package com.tencent.wltsdk.base.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.tencent.wltsdk.base.log.LogUtil

internal class FinalHandler : RouteHandler() {

    override fun handleRequest(request: RouteRequest) {
        try {
            Intent(null, Uri.parse(request.routeUri.uri)).run {
                if (this.resolveActivity(request.context.packageManager) == null) {
                    request.callback.callback(Result.NOT_FOUND_TARGET)
                } else {
                    // a context that isn't an Activity can start one only in a new task
                    if (request.context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    request.context.startActivity(this)
                    request.callback.callback(Result.SUCCESS)
                }
            }
        } catch (e: Exception) {
            // Any failure, from parsing the uri to starting the activity, is logged and ends as
            // OTHER_ERROR.
            LogUtil.e("FinalHandler", e)
            request.callback.callback(Result.OTHER_ERROR)
        }
    }

    override fun shouldHandle(request: RouteRequest): Boolean {
        return true
    }
}
