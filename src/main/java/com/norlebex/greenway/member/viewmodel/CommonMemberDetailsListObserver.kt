/*
 * Adapts a lambda into a LiveData Observer of CommonMemberDetailsResponse lists, forwarding each
 * emitted list unchanged, null included.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.CommonMemberDetailsResponse

class CommonMemberDetailsListObserver(
    private val callback: (List<CommonMemberDetailsResponse>?) -> Unit
) : Observer<List<CommonMemberDetailsResponse>> {
    override fun onChanged(value: List<CommonMemberDetailsResponse>?) {
        callback(value)
    }
}
