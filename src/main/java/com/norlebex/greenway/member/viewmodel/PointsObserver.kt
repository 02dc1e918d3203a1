/*
 * Wraps a lambda as a LiveData Observer of PointsResponse, delivering every emitted value, null
 * included, straight to it.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.PointsResponse

class PointsObserver(
    private val callback: (PointsResponse?) -> Unit
) : Observer<PointsResponse> {
    override fun onChanged(value: PointsResponse?) {
        callback(value)
    }
}
