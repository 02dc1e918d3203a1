/*
 * Returns a new, unset MutableLiveData of MallHomeResponse on each invoke, so it can serve
 * wherever a no-argument provider is expected.
 */
package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.MallHomeResponse
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.MutableLiveData

object MallHomeResponseLiveDataFactory : Lambda<MutableLiveData<MallHomeResponse>>(0), Function0<MutableLiveData<MallHomeResponse>> {
    override fun invoke(): MutableLiveData<MallHomeResponse> = MutableLiveData()
}
