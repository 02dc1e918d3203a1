/*
 * Opens the IxvoTia detail screen for the park's id, using the view's context.
 */
package com.norlebex.greenway.guide.dialog

import com.norlebex.greenway.ixvotia.ui.IxvoTiaDetailActivity
import com.norlebex.greenway.network.model.ParkRes

class WcDetailAction(val park: ParkRes, val view: MapParkContentView, val parkRes: ParkRes) : Function0<Unit> {
    override fun invoke() {
        IxvoTiaDetailActivity.startIntent(view.context, park.id)
    }
}
