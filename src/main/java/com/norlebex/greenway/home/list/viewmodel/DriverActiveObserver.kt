/*
 * Turns a DriverActive callback into a LiveData observer.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.DriverActive

class DriverActiveObserver<T>(val callback: kotlin.Function1<DriverActive?, Unit>) : Observer<DriverActive> {

    /**
     * Calls the callback with whatever value arrives, null passed through as is.
     */
    override fun onChanged(active: DriverActive?) {
        callback(active)
    }
}
