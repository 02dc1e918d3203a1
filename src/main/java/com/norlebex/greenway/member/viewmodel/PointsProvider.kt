/*
 * Each call yields a distinct MutableLiveData for PointsResponse that holds no value at first.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.PointsResponse

object PointsProvider : () -> MutableLiveData<PointsResponse> {
    override fun invoke() = MutableLiveData<PointsResponse>()
}
