/*
 * Works as a zero-argument factory: each invoke returns a separate MutableLiveData of
 * MallHomeProductsResponse, so every caller gets its own instance.
 */
package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.MallHomeProductsResponse
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.MutableLiveData

object MallHomeProductsLiveDataFactory : Lambda<MutableLiveData<MallHomeProductsResponse>>(0), Function0<MutableLiveData<MallHomeProductsResponse>> {
    override fun invoke(): MutableLiveData<MallHomeProductsResponse> = MutableLiveData()
}
