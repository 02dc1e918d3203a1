package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.ProductDetailMerge
import cv.a
import app.util2.j0_2
import f3.v_2

object ProductDetailMergeLiveDataFactory : j0_2<v_2<ProductDetailMerge>>(0), a<v_2<ProductDetailMerge>> {
    /**
     * Each call builds a new instance, so no two callers share one.
     */
    override fun invoke(): v_2<ProductDetailMerge> = v_2()
}
