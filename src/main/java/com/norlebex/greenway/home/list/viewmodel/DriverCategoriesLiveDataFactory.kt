/*
 * Supplies new, empty MutableLiveData holders for a single DriverCategrories value via Function0.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.DriverCategrories

class DriverCategoriesLiveDataFactory : kotlin.Function0<MutableLiveData<DriverCategrories>> {

    override fun invoke(): MutableLiveData<DriverCategrories> = MutableLiveData()

    companion object {
        // Shared factory object, exposed to Java as a static field without a getter.
        @JvmField
        val instance = DriverCategoriesLiveDataFactory()
    }
}
