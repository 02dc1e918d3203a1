/*
 * Opens the dialer for telephone routes and reports the outcome through the request's callback.
 */
package com.tencent.wltsdk.base.router

import android.content.Intent
import android.net.Uri
import com.tencent.wltsdk.base.log.LogUtil

internal class TelRouteHandler: RouteHandler() {
    override fun handleRequest(request: RouteRequest) {
        try {
            val intent = Intent(Intent.ACTION_DIAL,
                    Uri.parse(request.routeUri.uri))
            // The request's context need not be an Activity, and starting an activity from any
            // other context requires a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Reports NOT_FOUND_TARGET instead of starting anything when no installed app handles
            // ACTION_DIAL for this URI.
            if (intent.resolveActivity(request.context.packageManager) != null) {
                request.context.startActivity(intent)
                request.callback.callback(Result.SUCCESS)
            } else {
                request.callback.callback(Result.NOT_FOUND_TARGET)
            }
        } catch (e: java.lang.Exception) {
            // An exception from parsing or starting is logged and reported as OTHER_ERROR.
            LogUtil.e("TelRouteHandler",e)
            request.callback.callback(Result.OTHER_ERROR)
        }
    }

    override fun shouldHandle(request: RouteRequest): Boolean {
        return request.routeUri is TelUri
    }
}
