/*
 * Each call builds a separate MutableLiveData for MemberDetailResponse, starting with no value
 * until one is posted.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.MemberDetailResponse

object MemberDetailProvider : () -> MutableLiveData<MemberDetailResponse> {
    override fun invoke() = MutableLiveData<MemberDetailResponse>()
}
