/*
 * Creates a fresh MutableLiveData of MemberRulesResponse per call, with its value null until set.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.MemberRulesResponse

object MemberRulesProvider : () -> MutableLiveData<MemberRulesResponse> {
    override fun invoke() = MutableLiveData<MemberRulesResponse>()
}
