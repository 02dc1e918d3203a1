package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.ProductCommentListResponse
import cv.l_2
import f3.w_2

class ProductCommentListObserver<T>(private val callback: l_2<ProductCommentListResponse?, *>) : w_2<ProductCommentListResponse> {
    /**
     * Forwards every value to callback unchanged, null included, with no filtering.
     */
    override fun onChanged(response: ProductCommentListResponse?) {
        this.callback.invoke(response)
    }
}
