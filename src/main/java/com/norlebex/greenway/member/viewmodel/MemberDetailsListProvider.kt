/*
 * Returns a new, empty-valued MutableLiveData holding CommonMemberDetailsResponse lists on every
 * call; instances are never shared.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.CommonMemberDetailsResponse

object MemberDetailsListProvider : () -> MutableLiveData<List<CommonMemberDetailsResponse>> {
    override fun invoke() = MutableLiveData<List<CommonMemberDetailsResponse>>()
}
