/*
 * Turns a RouteListResponse2 callback into a LiveData observer.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.RouteListResponse2

class RouteListObserver<T>(val callback: kotlin.Function1<RouteListResponse2?, Unit>) : Observer<RouteListResponse2> {

    /**
     * Hands the delivered response to the callback as is, null included.
     */
    override fun onChanged(response: RouteListResponse2?) {
        callback(response)
    }
}
