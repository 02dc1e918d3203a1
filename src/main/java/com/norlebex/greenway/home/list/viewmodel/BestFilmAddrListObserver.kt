/*
 * Adapts a plain callback into a LiveData observer for BestFilmAddr lists.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.BestFilmAddr

class BestFilmAddrListObserver<T>(val callback: kotlin.Function1<List<BestFilmAddr>?, Unit>) : Observer<List<BestFilmAddr>> {

    /**
     * Hands the delivered list straight to the callback, null included.
     */
    override fun onChanged(list: List<BestFilmAddr>?) {
        callback(list)
    }
}
