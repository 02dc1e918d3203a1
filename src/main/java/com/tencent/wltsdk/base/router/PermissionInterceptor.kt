package com.tencent.wltsdk.base.router

import android.Manifest
import com.tencent.wltsdk.base.permission.handleRequestPermission
import com.tencent.wltsdk.base.permission.hasPermission

/**
 * Last of the router's interceptors: a route to the camera needs the camera permission, and a
 * route to the gallery needs to read storage. Missing ones are asked for; a refusal ends the
 * route with PERMISSION_DENIED.
 */
internal class PermissionInterceptor : Interceptor {

    override fun intercept(request: RouteRequest, callback: HandlerCallback) {
        val needed = requiredPermissions(request.routeUri).filterNot { hasPermission(it) }
        if (needed.isEmpty()) {
            callback.onNext(request)
            return
        }
        handleRequestPermission(request.context, needed, needed.map { "" }) { _, denied ->
            if (denied.isEmpty()) {
                callback.onNext(request)
            } else {
                callback.onComplete(request, Result.PERMISSION_DENIED)
            }
        }
    }

    private fun requiredPermissions(uri: RouteUri): List<String> = when (uri) {
        is CameraUri -> listOf(Manifest.permission.CAMERA)
        is GalleryUri -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> emptyList()
    }
}
