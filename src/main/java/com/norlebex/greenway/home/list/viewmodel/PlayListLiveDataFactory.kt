/*
 * Supplies empty MutableLiveData holders for PlayListResponse via a Function0 interface.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.PlayListResponse

class PlayListLiveDataFactory : kotlin.Function0<MutableLiveData<PlayListResponse>> {

    /**
     * A new holder per call, whose value reads as null until set.
     */
    override fun invoke(): MutableLiveData<PlayListResponse> = MutableLiveData()

    companion object {
        @JvmField
        val instance = PlayListLiveDataFactory()
    }
}
