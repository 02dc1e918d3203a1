/*
 * Returns a fresh MutableLiveData for SuperMemberDetailsResponse on each invocation; its value is
 * null until one is set or posted.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.SuperMemberDetailsResponse

object SuperMemberDetailsProvider : () -> MutableLiveData<SuperMemberDetailsResponse> {
    override fun invoke() = MutableLiveData<SuperMemberDetailsResponse>()
}
