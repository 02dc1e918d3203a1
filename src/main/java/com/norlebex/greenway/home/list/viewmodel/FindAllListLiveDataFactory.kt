/*
 * Makes empty MutableLiveData holders for FindAllListResponse, acting as a no-argument function.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.FindAllListResponse

class FindAllListLiveDataFactory : kotlin.Function0<MutableLiveData<FindAllListResponse>> {

    /**
     * Returns a new holder on each call; its value stays null until posted or set.
     */
    override fun invoke(): MutableLiveData<FindAllListResponse> = MutableLiveData()

    companion object {
        @JvmField
        val instance = FindAllListLiveDataFactory()
    }
}
