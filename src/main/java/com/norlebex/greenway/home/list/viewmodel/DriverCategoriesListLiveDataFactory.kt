/*
 * Creates empty MutableLiveData holders for DriverCategrories lists, usable wherever a no-argument
 * function is expected.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.DriverCategrories

class DriverCategoriesListLiveDataFactory : kotlin.Function0<MutableLiveData<List<DriverCategrories>>> {

    /**
     * Every invocation gives a separate holder, so two callers never share state through it.
     */
    override fun invoke(): MutableLiveData<List<DriverCategrories>> = MutableLiveData()

    companion object {
        @JvmField
        val instance = DriverCategoriesListLiveDataFactory()
    }
}
