package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.MallHomeData
import cv.l_2
import f3.w_2

class MallHomeDataObserver<T>(private val callback: l_2<MallHomeData?, *>) : w_2<MallHomeData> {
    /**
     * Forwards every value to callback unchanged, null included, with no filtering.
     */
    override fun onChanged(response: MallHomeData?) {
        this.callback.invoke(response)
    }
}
