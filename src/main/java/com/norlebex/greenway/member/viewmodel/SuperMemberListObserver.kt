/*
 * Lets a callback observe LiveData of SuperMemberListResponse lists, forwarding each emitted list
 * unchanged, including a null list, without filtering.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.SuperMemberListResponse

class SuperMemberListObserver(
    private val callback: (List<SuperMemberListResponse>?) -> Unit
) : Observer<List<SuperMemberListResponse>> {
    override fun onChanged(value: List<SuperMemberListResponse>?) {
        callback(value)
    }
}
