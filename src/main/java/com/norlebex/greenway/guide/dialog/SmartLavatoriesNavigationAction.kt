/*
 * Opens the map detail for the park with the type string "smartLavatories".
 */
package com.norlebex.greenway.guide.dialog

import com.norlebex.greenway.network.model.ParkRes
import app.nav.openMapDetail

class SmartLavatoriesNavigationAction(val park: ParkRes, val view: MapParkContentView, val parkRes: ParkRes) : Function0<Unit> {
    override fun invoke() {
        // The non-null assertion makes this throw if view.context is null.
        openMapDetail(
            view.context!!,
            park.name,
            park.address,
            park.latitude,
            park.longitude,
            "smartLavatories",
        )
    }
}
