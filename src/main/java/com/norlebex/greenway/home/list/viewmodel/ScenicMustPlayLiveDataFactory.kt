/*
 * Builds empty MutableLiveData holders for ScenicMustPlay values, shaped as a no-argument
 * function.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.ScenicMustPlay

class ScenicMustPlayLiveDataFactory : kotlin.Function0<MutableLiveData<ScenicMustPlay>> {

    /**
     * A fresh holder per call, reading null until something sets it.
     */
    override fun invoke(): MutableLiveData<ScenicMustPlay> = MutableLiveData()

    companion object {
        @JvmField
        val instance = ScenicMustPlayLiveDataFactory()
    }
}
