/*
 * Wraps a callback so it can observe DriverActive values from LiveData.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.DriverActive

class DriverActiveAltObserver<T>(val callback: kotlin.Function1<DriverActive?, Unit>) : Observer<DriverActive> {

    /**
     * Forwards each delivered value unchanged, even when null.
     */
    override fun onChanged(active: DriverActive?) {
        callback(active)
    }
}
