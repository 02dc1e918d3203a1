/*
 * Wraps a callback as a LiveData Observer of MemberCenterResponse, passing every change through
 * untouched, including null.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.MemberCenterResponse

class MemberCenterObserver(
    private val callback: (MemberCenterResponse?) -> Unit
) : Observer<MemberCenterResponse> {
    override fun onChanged(value: MemberCenterResponse?) {
        callback(value)
    }
}
