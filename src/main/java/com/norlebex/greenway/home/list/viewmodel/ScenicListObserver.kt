/*
 * Adapts a callback on ScenicListResponse2 lists into a LiveData observer.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.ScenicListResponse2

class ScenicListObserver<T>(val callback: kotlin.Function1<List<ScenicListResponse2>?, Unit>) : Observer<List<ScenicListResponse2>> {

    /**
     * Forwards the list unchanged; null values reach the callback too.
     */
    override fun onChanged(list: List<ScenicListResponse2>?) {
        callback(list)
    }
}
