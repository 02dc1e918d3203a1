/*
 * Wraps a PlayListResponse callback so LiveData can notify it.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.PlayListResponse

class PlayListObserver<T>(val callback: kotlin.Function1<PlayListResponse?, Unit>) : Observer<PlayListResponse> {

    /**
     * Relays each delivered response directly, null passed along unchanged.
     */
    override fun onChanged(response: PlayListResponse?) {
        callback(response)
    }
}
