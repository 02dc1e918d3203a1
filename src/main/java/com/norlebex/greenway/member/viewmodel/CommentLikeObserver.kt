package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.member.model.CommentLikeModel
import cv.l_2
import f3.w_2

class CommentLikeObserver<T>(private val callback: l_2<CommentLikeModel?, *>) : w_2<CommentLikeModel> {
    /**
     * Forwards every value to callback unchanged, null included, with no filtering.
     */
    override fun onChanged(response: CommentLikeModel?) {
        this.callback.invoke(response)
    }
}
