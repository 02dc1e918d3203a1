/*
 * Supplies a brand-new MutableLiveData of PointsDetailsResponse on every call; its value remains
 * null until something assigns one.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.PointsDetailsResponse

object PointsDetailsSourceProvider : () -> MutableLiveData<PointsDetailsResponse> {
    override fun invoke() = MutableLiveData<PointsDetailsResponse>()
}
