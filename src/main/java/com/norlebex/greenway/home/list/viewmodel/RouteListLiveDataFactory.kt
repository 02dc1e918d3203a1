/*
 * Creates empty MutableLiveData holders for RouteListResponse2, usable as a no-argument function.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.RouteListResponse2

class RouteListLiveDataFactory : kotlin.Function0<MutableLiveData<RouteListResponse2>> {

    override fun invoke(): MutableLiveData<RouteListResponse2> = MutableLiveData()

    companion object {
        // Single shared factory, exposed to Java as a static field without a getter.
        @JvmField
        val instance = RouteListLiveDataFactory()
    }
}
