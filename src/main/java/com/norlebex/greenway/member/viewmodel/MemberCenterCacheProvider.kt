/*
 * Each call returns a new MutableLiveData for MemberCenterResponse whose value stays null until
 * something sets it.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.MemberCenterResponse

object MemberCenterCacheProvider : () -> MutableLiveData<MemberCenterResponse> {
    override fun invoke() = MutableLiveData<MemberCenterResponse>()
}
