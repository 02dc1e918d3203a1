/*
 * Produces empty MutableLiveData holders for HeaderListTag lists, shaped as a no-argument
 * function.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.HeaderListTag

class HeaderListTagListLiveDataFactory : kotlin.Function0<MutableLiveData<List<HeaderListTag>>> {

    /**
     * Each call creates a distinct holder, initially without a value.
     */
    override fun invoke(): MutableLiveData<List<HeaderListTag>> = MutableLiveData()

    companion object {
        @JvmField
        val instance = HeaderListTagListLiveDataFactory()
    }
}
