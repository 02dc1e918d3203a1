/*
 * Wraps a callback taking a FoodDetailResponse list as a LiveData observer.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.FoodDetailResponse

class FoodDetailListObserver<T>(val callback: kotlin.Function1<List<FoodDetailResponse>?, Unit>) : Observer<List<FoodDetailResponse>> {

    /**
     * Gives the callback the delivered list exactly as received, null included.
     */
    override fun onChanged(list: List<FoodDetailResponse>?) {
        callback(list)
    }
}
