/*
 * Wraps a callback as a LiveData Observer, whose onChanged hands each MallHomeProductsResponse,
 * possibly null, to it and discards the return value.
 */
package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.MallHomeProductsResponse
import androidx.lifecycle.Observer

class MallHomeProductsObserver<T>(private val callback: Function1<MallHomeProductsResponse?, *>) : Observer<MallHomeProductsResponse> {
    override fun onChanged(response: MallHomeProductsResponse?) {
        this.callback.invoke(response)
    }
}
