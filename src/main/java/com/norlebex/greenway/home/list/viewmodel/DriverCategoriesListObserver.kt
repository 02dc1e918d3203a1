/*
 * Bridges a callback taking a DriverCategrories list into a LiveData observer.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.DriverCategrories

class DriverCategoriesListObserver<T>(val callback: kotlin.Function1<List<DriverCategrories>?, Unit>) : Observer<List<DriverCategrories>> {

    /**
     * Passes the list on untouched; a null value reaches the callback as null.
     */
    override fun onChanged(list: List<DriverCategrories>?) {
        callback(list)
    }
}
