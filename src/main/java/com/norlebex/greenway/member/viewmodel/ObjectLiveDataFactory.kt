package com.norlebex.greenway.member.viewmodel

import cv.a
import app.util2.j0_2
import f3.v_2

object ObjectLiveDataFactory : j0_2<v_2<Any>>(0), a<v_2<Any>> {
    /**
     * Each call builds a new instance, so no two callers share one.
     */
    override fun invoke(): v_2<Any> = v_2()
}
