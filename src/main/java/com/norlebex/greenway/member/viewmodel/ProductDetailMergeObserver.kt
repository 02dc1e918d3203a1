package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.ProductDetailMerge
import cv.l_2
import f3.w_2

class ProductDetailMergeObserver<T>(private val callback: l_2<ProductDetailMerge?, *>) : w_2<ProductDetailMerge> {
    /**
     * Forwards every value to callback unchanged, null included, with no filtering.
     */
    override fun onChanged(response: ProductDetailMerge?) {
        this.callback.invoke(response)
    }
}
