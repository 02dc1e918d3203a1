/*
 * Creates a new MutableLiveData for MallHomeData with no initial value each time this
 * zero-argument function is invoked.
 */
package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.MallHomeData
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.MutableLiveData

object MallHomeDataLiveDataFactory : Lambda<MutableLiveData<MallHomeData>>(0), Function0<MutableLiveData<MallHomeData>> {
    override fun invoke(): MutableLiveData<MallHomeData> = MutableLiveData()
}
