/*
 * Bridges MemberCenterResponse updates from LiveData to a lambda; onChanged does no filtering, so
 * null values reach the callback too.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.MemberCenterResponse

class MemberCenterRefreshObserver(
    private val callback: (MemberCenterResponse?) -> Unit
) : Observer<MemberCenterResponse> {
    override fun onChanged(value: MemberCenterResponse?) {
        callback(value)
    }
}
