package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.member.model.CommentLikeModel
import kotlin.jvm.functions.Function1
import androidx.lifecycle.Observer

class CommentLikeModelObserver<T>(private val callback: Function1<CommentLikeModel?, *>) : Observer<CommentLikeModel> {
    /**
     * Forwards every value to callback unchanged, null included, with no filtering.
     */
    override fun onChanged(response: CommentLikeModel?) {
        this.callback.invoke(response)
    }
}
