/*
 * Bundles one route target with its context, optional Bundle and callback, and keeps launch
 * options such as flags, request code and pending transition as entries in the settings map.
 */
package com.tencent.wltsdk.base.router

import android.content.Context
import android.os.Bundle

/**
 * 路由请求
 */
open class RouteRequest(
    val context: Context,
    val routeUri: RouteUri,
    val params: Bundle? = null,
    private val settings: MutableMap<String, Any>,
    val callback: RouteCallback
) {

    override fun toString(): String {
        return "RouteRequest(routeUri=$routeUri, params=$params, settings=$settings)"
    }

    /**
     * Assigning null leaves any stored value in place, and reads return null only when the key is
     * absent. Values are written into the map handed to the constructor, so its owner sees them
     * too.
     */
    var flags: Int?
        set(value) {
            if (value != null) {
                settings["params_key_flags"] = value
            }
        }
        get() = if (settings.containsKey("params_key_flags")) settings["params_key_flags"] as Int else null

    var requestCode: Int?
        set(value) {
            if (value != null) {
                settings["params_key_request_code"] = value
            }
        }
        get() = if (settings.containsKey("params_key_request_code")) settings["params_key_request_code"] as Int else null

    var pendingTransition: Array<Int>?
        set(value) {
            if (value != null) {
                settings["params_key_pending_transition"] = value
            }
        }
        get() = if (settings.containsKey("params_key_pending_transition")) settings["params_key_pending_transition"] as Array<Int> else null

}
