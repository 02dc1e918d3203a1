/*
 * Opens the map detail for the park, passing the view's classID as the last argument; it throws if
 * the view's context or classID is null.
 */
package com.norlebex.greenway.guide.dialog

import com.norlebex.greenway.network.model.ParkRes
import app.nav.openMapDetail

class ClassIdNavigationAction(val park: ParkRes, val view: MapParkContentView, val parkRes: ParkRes) : Function0<Unit> {
    override fun invoke() {
        openMapDetail(view.context!!, park.name, park.address, park.latitude, park.longitude, view.classID!!)
    }
}
