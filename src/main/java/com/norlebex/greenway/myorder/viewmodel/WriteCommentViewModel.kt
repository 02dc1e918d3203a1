/*
 * Fetches an order's detail and submits an order comment through OrderRepository, putting each
 * result in its own lazily created MutableLiveData and handing that LiveData, with the caller's
 * callback, to the base class's observe.
 */
package com.norlebex.greenway.myorder.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.norlebex.greenway.base.BaseViewModel
import com.norlebex.greenway.myorder.model.OrderCommentRequest
import com.norlebex.greenway.myorder.repository.OrderRepository
import com.norlebex.greenway.network.model.OrderDetailResponse
import kotlinx.coroutines.Job

class WriteCommentViewModel : BaseViewModel() {

    val repository = OrderRepository()

    private val orderDetail by lazy { MutableLiveData<OrderDetailResponse>() }
    private val orderComment by lazy { MutableLiveData<Any>() }

    /**
     * Starts the fetch first, then passes the detail LiveData and an Observer wrapping ob to
     * observe.
     */
    fun getOrderDetail(id: String, ob: (OrderDetailResponse?) -> Unit) {
        val job = orderDetail
        loadOrderDetail(id)
        observe(job, Observer { ob(it) })
    }

    fun getOrderComment(comment: OrderCommentRequest, ob: (Any?) -> Unit) {
        val job = orderComment
        loadOrderComment(comment)
        observe(job, Observer { ob(it) })
    }

    /**
     * Keeps only the response's data field, which becomes the callback's argument.
     */
    private fun loadOrderDetail(id: String): Job = launch {
        val job = orderDetail
        val result = repository.fetchOrderDetail(id)
        job.value = result.data
    }

    /**
     * Keeps the submission's ret field, not data, so the comment callback receives that value as
     * Any.
     */
    private fun loadOrderComment(request: OrderCommentRequest): Job = launch {
        val job = orderComment
        val result = repository.submitOrderComment(request)
        job.value = result.ret
    }
}
