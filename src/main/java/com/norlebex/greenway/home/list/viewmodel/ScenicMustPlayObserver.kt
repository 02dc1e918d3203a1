/*
 * Wraps a ScenicMustPlay callback as a LiveData observer.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.ScenicMustPlay

class ScenicMustPlayObserver<T>(val callback: kotlin.Function1<ScenicMustPlay?, Unit>) : Observer<ScenicMustPlay> {

    /**
     * Calls the callback with the delivered value directly, even when null.
     */
    override fun onChanged(play: ScenicMustPlay?) {
        callback(play)
    }
}
