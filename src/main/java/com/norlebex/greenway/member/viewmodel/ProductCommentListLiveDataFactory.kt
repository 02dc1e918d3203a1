/*
 * Produces a new MutableLiveData for ProductCommentListResponse on every invoke, while the factory
 * itself, being an object, is a single shared instance.
 */
package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.ProductCommentListResponse
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.MutableLiveData

object ProductCommentListLiveDataFactory : Lambda<MutableLiveData<ProductCommentListResponse>>(0), Function0<MutableLiveData<ProductCommentListResponse>> {
    override fun invoke(): MutableLiveData<ProductCommentListResponse> = MutableLiveData()
}
