/*
 * Builds empty MutableLiveData holders for BestFilmAddr lists, shaped as a no-argument function.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.BestFilmAddr

class BestFilmAddrListLiveDataFactory : kotlin.Function0<MutableLiveData<List<BestFilmAddr>>> {

    /**
     * Each call yields a new holder whose value reads as null until set.
     */
    override fun invoke(): MutableLiveData<List<BestFilmAddr>> = MutableLiveData()

    companion object {
        @JvmField
        val instance = BestFilmAddrListLiveDataFactory()
    }
}
