/*
 * Bridges a callback taking a StrategyListResponse2 list into a LiveData observer.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.StrategyListResponse2

class StrategyListObserver<T>(val callback: kotlin.Function1<List<StrategyListResponse2>?, Unit>) : Observer<List<StrategyListResponse2>> {

    /**
     * Passes the delivered list through untouched, so the callback has to handle null itself.
     */
    override fun onChanged(list: List<StrategyListResponse2>?) {
        callback(list)
    }
}
