/*
 * Creates empty MutableLiveData holders for StrategyListResponse2 lists, usable wherever a
 * no-argument function is expected.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.StrategyListResponse2

class StrategyListLiveDataFactory : kotlin.Function0<MutableLiveData<List<StrategyListResponse2>>> {

    override fun invoke(): MutableLiveData<List<StrategyListResponse2>> = MutableLiveData()

    companion object {
        // Shared factory, visible to Java as a static field; it holds no state, so sharing it is
        // harmless.
        @JvmField
        val instance = StrategyListLiveDataFactory()
    }
}
