/*
 * Adapts a callback to observe MemberRulesResponse LiveData, relaying every emitted value
 * unchanged, null included, without filtering.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.MemberRulesResponse

class MemberRulesObserver(
    private val callback: (MemberRulesResponse?) -> Unit
) : Observer<MemberRulesResponse> {
    override fun onChanged(value: MemberRulesResponse?) {
        callback(value)
    }
}
