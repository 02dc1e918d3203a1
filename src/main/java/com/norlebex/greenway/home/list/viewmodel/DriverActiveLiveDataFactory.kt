/*
 * Produces fresh, empty MutableLiveData holders for DriverActive through a Function0 interface.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.DriverActive

class DriverActiveLiveDataFactory : kotlin.Function0<MutableLiveData<DriverActive>> {

    override fun invoke(): MutableLiveData<DriverActive> = MutableLiveData()

    companion object {
        // One shared factory, seen by Java as a static field; holders are still new per call.
        @JvmField
        val instance = DriverActiveLiveDataFactory()
    }
}
