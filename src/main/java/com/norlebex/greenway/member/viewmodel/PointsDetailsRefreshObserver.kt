/*
 * Relays PointsDetailsResponse changes from LiveData to the supplied callback unchanged; there is
 * no filtering, so null values also get through.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.PointsDetailsResponse

class PointsDetailsRefreshObserver(
    private val callback: (PointsDetailsResponse?) -> Unit
) : Observer<PointsDetailsResponse> {
    override fun onChanged(value: PointsDetailsResponse?) {
        callback(value)
    }
}
