/*
 * Every invocation yields a distinct MutableLiveData for MemberCenterResponse with no initial
 * value, so callers share nothing.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.MemberCenterResponse

object MemberCenterProvider : () -> MutableLiveData<MemberCenterResponse> {
    override fun invoke() = MutableLiveData<MemberCenterResponse>()
}
