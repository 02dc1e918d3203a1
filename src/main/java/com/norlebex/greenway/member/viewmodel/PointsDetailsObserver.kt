/*
 * Lets a lambda observe PointsDetailsResponse LiveData; onChanged hands over each value as
 * received, so callers must handle null.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.PointsDetailsResponse

class PointsDetailsObserver(
    private val callback: (PointsDetailsResponse?) -> Unit
) : Observer<PointsDetailsResponse> {
    override fun onChanged(value: PointsDetailsResponse?) {
        callback(value)
    }
}
