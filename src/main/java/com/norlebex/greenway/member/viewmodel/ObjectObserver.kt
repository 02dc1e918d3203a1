package com.norlebex.greenway.member.viewmodel

import cv.l_2
import f3.w_2

class ObjectObserver<T>(private val callback: l_2<Any?, *>) : w_2<Any> {
    /**
     * Forwards any value, null included, to callback without checking its type.
     */
    override fun onChanged(response: Any?) {
        this.callback.invoke(response)
    }
}
