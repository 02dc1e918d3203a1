/*
 * Builds empty MutableLiveData holders for NoticeDetailResponse lists, callable as a no-argument
 * function.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.NoticeDetailResponse

class NoticeDetailListLiveDataFactory : kotlin.Function0<MutableLiveData<List<NoticeDetailResponse>>> {

    override fun invoke(): MutableLiveData<List<NoticeDetailResponse>> = MutableLiveData()

    companion object {
        // Shared factory instance, visible to Java as a static field; every invoke still builds a
        // new holder.
        @JvmField
        val instance = NoticeDetailListLiveDataFactory()
    }
}
