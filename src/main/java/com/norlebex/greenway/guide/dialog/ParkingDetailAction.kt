/*
 * Opens the parking detail screen for the park, with voiceWoman always as the second argument.
 */
package com.norlebex.greenway.guide.dialog

import com.norlebex.greenway.findparking.ui.ParkingDetailActivity
import com.norlebex.greenway.network.model.ParkRes

class ParkingDetailAction(val park: ParkRes, val view: MapParkContentView, val parkRes: ParkRes) : Function0<Unit> {
    override fun invoke() {

        // If voiceMan is set, it is sent first; otherwise the id of parkRes is used, not the id of
        // park.
        if (park.voiceMan != null){
            ParkingDetailActivity.startIntent(view.context, park.voiceMan, park.voiceWoman)
        }else{
            ParkingDetailActivity.startIntent(view.context, parkRes.id, park.voiceWoman)
        }

    }
}
