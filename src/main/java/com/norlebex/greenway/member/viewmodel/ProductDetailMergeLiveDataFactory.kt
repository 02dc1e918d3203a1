/*
 * Creates a separate empty MutableLiveData of ProductDetailMerge on each invoke, through this
 * stateless zero-argument function object.
 */
package com.norlebex.greenway.member.viewmodel

import com.norlebex.greenway.network.model.ProductDetailMerge
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.MutableLiveData

object ProductDetailMergeLiveDataFactory : Lambda<MutableLiveData<ProductDetailMerge>>(0), Function0<MutableLiveData<ProductDetailMerge>> {
    override fun invoke(): MutableLiveData<ProductDetailMerge> = MutableLiveData()
}
