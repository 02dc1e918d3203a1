/*
 * Creates a fresh MutableLiveData of CommentLikeModel with no value on every invoke call, and the
 * singleton itself keeps no state.
 */
package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.member.model.CommentLikeModel
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.MutableLiveData

object CommentLikeModelLiveDataFactory : Lambda<MutableLiveData<CommentLikeModel>>(0), Function0<MutableLiveData<CommentLikeModel>> {
    override fun invoke(): MutableLiveData<CommentLikeModel> = MutableLiveData()
}
