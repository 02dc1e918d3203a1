/*
 * Produces empty MutableLiveData holders for ScenicListResponse2 lists through a Function0
 * interface.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.ScenicListResponse2

class ScenicListLiveDataFactory : kotlin.Function0<MutableLiveData<List<ScenicListResponse2>>> {

    /**
     * Each invocation returns a separate holder that starts without a value.
     */
    override fun invoke(): MutableLiveData<List<ScenicListResponse2>> = MutableLiveData()

    companion object {
        @JvmField
        val instance = ScenicListLiveDataFactory()
    }
}
