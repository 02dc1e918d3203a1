/*
 * Each invocation returns its own MutableLiveData for PointsDetailsResponse, unset at creation, so
 * separate calls hold independent values.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.PointsDetailsResponse

object PointsDetailsProvider : () -> MutableLiveData<PointsDetailsResponse> {
    override fun invoke() = MutableLiveData<PointsDetailsResponse>()
}
