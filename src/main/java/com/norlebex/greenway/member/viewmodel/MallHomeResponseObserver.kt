package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.MallHomeResponse
import cv.l_2
import f3.w_2

class MallHomeResponseObserver<T>(private val callback: l_2<MallHomeResponse?, *>) : w_2<MallHomeResponse> {
    /**
     * Forwards every value to callback unchanged, null included, with no filtering.
     */
    override fun onChanged(response: MallHomeResponse?) {
        this.callback.invoke(response)
    }
}
