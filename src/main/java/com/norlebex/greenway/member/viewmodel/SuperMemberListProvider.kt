/*
 * Each call creates an independent MutableLiveData of SuperMemberListResponse lists, unset at
 * creation, so separate calls never share data.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.SuperMemberListResponse

object SuperMemberListProvider : () -> MutableLiveData<List<SuperMemberListResponse>> {
    override fun invoke() = MutableLiveData<List<SuperMemberListResponse>>()
}
