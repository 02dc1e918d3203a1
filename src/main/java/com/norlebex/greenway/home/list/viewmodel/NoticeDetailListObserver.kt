/*
 * Connects a callback that takes a NoticeDetailResponse list to LiveData as an observer.
 */
package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.NoticeDetailResponse

class NoticeDetailListObserver<T>(val callback: kotlin.Function1<List<NoticeDetailResponse>?, Unit>) : Observer<List<NoticeDetailResponse>> {

    /**
     * Passes the list through without checks, so the callback must cope with null.
     */
    override fun onChanged(list: List<NoticeDetailResponse>?) {
        callback(list)
    }
}
