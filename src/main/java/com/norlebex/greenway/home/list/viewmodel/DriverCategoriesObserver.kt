/*
 * Lets a callback receive single DriverCategrories values as a LiveData observer.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.DriverCategrories

class DriverCategoriesObserver<T>(val callback: kotlin.Function1<DriverCategrories?, Unit>) : Observer<DriverCategrories> {

    /**
     * Relays the incoming value directly, with no filtering of null.
     */
    override fun onChanged(categrories: DriverCategrories?) {
        callback(categrories)
    }
}
