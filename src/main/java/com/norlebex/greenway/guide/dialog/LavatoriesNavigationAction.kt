/*
 * Opens the map detail for the park with the fixed type string "lavatories".
 */
package com.norlebex.greenway.guide.dialog

import com.norlebex.greenway.network.model.ParkRes
import app.nav.openMapDetail

class LavatoriesNavigationAction(val park: ParkRes, val view: MapParkContentView, val parkRes: ParkRes) : Function0<Unit> {
    override fun invoke() {
        // view.context is asserted non-null, so invoking this while it is null throws.
        openMapDetail(
            view.context!!,
            park.name,
            park.address,
            park.latitude,
            park.longitude,
            "lavatories",
        )
    }
}
