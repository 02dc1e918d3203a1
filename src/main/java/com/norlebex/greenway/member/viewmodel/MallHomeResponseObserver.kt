/*
 * Connects LiveData to a plain function: every MallHomeResponse update, null included, goes
 * directly to the stored callback.
 */
package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.MallHomeResponse
import androidx.lifecycle.Observer

class MallHomeResponseObserver<T>(private val callback: Function1<MallHomeResponse?, *>) : Observer<MallHomeResponse> {
    override fun onChanged(response: MallHomeResponse?) {
        this.callback.invoke(response)
    }
}
