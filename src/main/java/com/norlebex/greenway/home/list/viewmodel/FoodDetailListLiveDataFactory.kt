/*
 * Creates empty MutableLiveData holders for FoodDetailResponse lists through a Function0
 * interface.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.FoodDetailResponse

class FoodDetailListLiveDataFactory : kotlin.Function0<MutableLiveData<List<FoodDetailResponse>>> {

    override fun invoke(): MutableLiveData<List<FoodDetailResponse>> = MutableLiveData()

    companion object {
        // One reusable factory, exposed to Java as a static field; it keeps no state itself.
        @JvmField
        val instance = FoodDetailListLiveDataFactory()
    }
}
