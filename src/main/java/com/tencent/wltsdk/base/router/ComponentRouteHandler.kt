/*
 * Starts the activity class named by a ComponentUri route, copying the request's extras, flags and
 * transition onto the intent, and reports the outcome through the request callback. shouldHandle
 * accepts only ComponentUri routes, which is what keeps the cast in handleRequest from failing.
 */
package com.tencent.wltsdk.base.router

import android.app.Activity
import android.content.Intent

internal class ComponentRouteHandler : RouteHandler() {
    override fun handleRequest(request: RouteRequest) {
        val componentUri = request.routeUri as ComponentUri
        Intent(request.context, componentUri.kClazz).run {
            if (this.resolveActivity(request.context.packageManager) == null) {
                request.callback.callback(Result.NOT_FOUND_TARGET)
            } else {
                request.params?.let { putExtras(it) }
                request.flags?.let { flags = it }
                // The transition is applied only for an Activity context with exactly two ids,
                // enter then exit; otherwise it is skipped silently.
                request.pendingTransition?.also { transition ->
                    if (request.context is Activity && transition.size == 2) {
                        request.context.overridePendingTransition(transition[0], transition[1])
                    }
                }
                // startActivityForResult
                request.requestCode?.also { requestCode ->
                    if (request.context is Activity) {
                        // No SUCCESS is reported on this path; the result comes back through the
                        // Activity's onActivityResult.
                        request.context.startActivityForResult(this, requestCode)
                    } else {
                        // A context that isn't an Activity cannot receive a result, so the request
                        // fails.
                        request.callback.callback(Result.OTHER_ERROR)
                    }
                    // Keeps a result request from also reaching the plain startActivity below.
                    return
                }
                // startActivity; a context that isn't an Activity can start one only in a new task
                if (request.context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                request.context.startActivity(this)
                request.callback.callback(Result.SUCCESS)
            }
            return
        }
    }

    override fun shouldHandle(request: RouteRequest): Boolean {
        return request.routeUri is ComponentUri
    }
}
