/*
 * Adapts a lambda to observe SuperMemberDetailsResponse LiveData, forwarding each value exactly as
 * received, null included, with no checks applied.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.SuperMemberDetailsResponse

class SuperMemberDetailsObserver(
    private val callback: (SuperMemberDetailsResponse?) -> Unit
) : Observer<SuperMemberDetailsResponse> {
    override fun onChanged(value: SuperMemberDetailsResponse?) {
        callback(value)
    }
}
