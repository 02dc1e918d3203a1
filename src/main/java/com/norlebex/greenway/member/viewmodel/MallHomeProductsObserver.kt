package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.MallHomeProductsResponse
import cv.l_2
import f3.w_2

class MallHomeProductsObserver<T>(private val callback: l_2<MallHomeProductsResponse?, *>) : w_2<MallHomeProductsResponse> {
    /**
     * Forwards every value to callback unchanged, null included, with no filtering.
     */
    override fun onChanged(response: MallHomeProductsResponse?) {
        this.callback.invoke(response)
    }
}
