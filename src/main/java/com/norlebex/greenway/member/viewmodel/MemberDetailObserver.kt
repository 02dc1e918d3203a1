/*
 * Turns a lambda into a LiveData Observer of MemberDetailResponse that hands each new value,
 * possibly null, to it.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.MemberDetailResponse

class MemberDetailObserver(
    private val callback: (MemberDetailResponse?) -> Unit
) : Observer<MemberDetailResponse> {
    override fun onChanged(value: MemberDetailResponse?) {
        callback(value)
    }
}
