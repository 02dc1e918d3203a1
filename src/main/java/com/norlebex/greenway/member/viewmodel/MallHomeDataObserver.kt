/*
 * Relays each MallHomeData value sent to this Observer, null included, to the callback given at
 * construction.
 */
package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.MallHomeData
import androidx.lifecycle.Observer

class MallHomeDataObserver<T>(private val callback: Function1<MallHomeData?, *>) : Observer<MallHomeData> {
    override fun onChanged(response: MallHomeData?) {
        this.callback.invoke(response)
    }
}
