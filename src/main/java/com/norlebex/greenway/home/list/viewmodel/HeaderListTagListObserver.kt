/*
 * Adapts a HeaderListTag list callback into a LiveData observer.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.HeaderListTag

class HeaderListTagListObserver<T>(val callback: kotlin.Function1<List<HeaderListTag>?, Unit>) : Observer<List<HeaderListTag>> {

    /**
     * Forwards the delivered list unchanged, including null.
     */
    override fun onChanged(list: List<HeaderListTag>?) {
        callback(list)
    }
}
