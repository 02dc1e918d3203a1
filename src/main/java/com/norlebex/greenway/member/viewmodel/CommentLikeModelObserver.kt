/*
 * Adapts a one-argument callback to a LiveData Observer by passing each CommentLikeModel update,
 * including null, straight to the callback.
 */
package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.member.model.CommentLikeModel
import androidx.lifecycle.Observer

class CommentLikeModelObserver<T>(private val callback: Function1<CommentLikeModel?, *>) : Observer<CommentLikeModel> {
    override fun onChanged(response: CommentLikeModel?) {
        this.callback.invoke(response)
    }
}
