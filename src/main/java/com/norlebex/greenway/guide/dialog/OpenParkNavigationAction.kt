/*
 * Opens the map detail for the park with the type string "park"; it throws if the view's context
 * is null.
 */
package com.norlebex.greenway.guide.dialog

import com.norlebex.greenway.network.model.ParkRes
import app.nav.openMapDetail

class OpenParkNavigationAction(val park: ParkRes, val view: MapParkContentView, val parkRes: ParkRes) : Function0<Unit> {
    override fun invoke() {
        openMapDetail(view.context!!, park.name, park.address, park.latitude, park.longitude, "park")
    }
}
