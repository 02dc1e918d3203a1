/*
 * Produces a fresh, valueless MutableLiveData of MemberCenterResponse on every call; no instance
 * is kept or reused.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.MemberCenterResponse

object MemberCenterFallbackProvider : () -> MutableLiveData<MemberCenterResponse> {
    override fun invoke() = MutableLiveData<MemberCenterResponse>()
}
