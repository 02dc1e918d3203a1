/*
 * Sends the park's routeJump appUrl to UrlSchemeDispatcher using the view's context.
 */
package com.norlebex.greenway.guide.dialog

import com.norlebex.greenway.network.model.ParkRes
import app.util3.UrlSchemeDispatcher

class RouteJumpAction(val park: ParkRes, val view: MapParkContentView, val parkRes: ParkRes) : Function0<Unit> {
    override fun invoke() {
        // Nothing happens when routeJump or its appUrl is null.
        park.routeJump?.appUrl.let {
            if (it != null) {
                UrlSchemeDispatcher.dispatchUrlScheme(view.context, it)
            }
        }
    }
}
