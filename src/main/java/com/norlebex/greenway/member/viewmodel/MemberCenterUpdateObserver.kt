/*
 * Forwards each MemberCenterResponse from an observed LiveData straight to the given callback with
 * no checks, so null stays null.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.MemberCenterResponse

class MemberCenterUpdateObserver(
    private val callback: (MemberCenterResponse?) -> Unit
) : Observer<MemberCenterResponse> {
    override fun onChanged(value: MemberCenterResponse?) {
        callback(value)
    }
}
