/*
 * Fetches payment parameters, order status and checkout counter data through PayRepository and
 * passes each result to a callback from the caller. Each public method first picks a private
 * loader. The loader runs the repository call inside the inherited launch block and writes
 * response.data into a lazily created LiveData. The public method then registers an observer on
 * that same LiveData through the inherited observe. Loaders of the same kind share one LiveData.
 */
package com.norlebex.greenway.pay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.norlebex.greenway.base.BaseViewModel
import com.norlebex.greenway.network.model.CheckoutCounterResponse
import com.norlebex.greenway.network.model.PayParamsResponse
import com.norlebex.greenway.network.model.QueryOrderResponse
import com.norlebex.greenway.pay.repository.PayRepository

/**
 * 三个地方 产品 1   vip  2  点击立即交易 3
 */
class PayViewModel : BaseViewModel() {
    /**
     * Three loaders write this one holder (product, vip and order), so observers see whichever
     * response was stored last.
     */
    private val payParams: MutableLiveData<PayParamsResponse> by lazy { MutableLiveData<PayParamsResponse>() }
    private val checkoutCounter: MutableLiveData<CheckoutCounterResponse> by lazy { MutableLiveData<CheckoutCounterResponse>() }
    private val repository = PayRepository()

    //支付订单
    private fun loadPayParams(id: String, type: String) = launch(291) {
        val response = repository.getPayParams(id, type)
        payParams.value = response.data
    }

    private fun loadPayProductParams(id: String, type: String) = launch(291) {
        val response = repository.getPayProductParams(id, type)
        payParams.value = response.data
    }

    private fun loadPayVipParams(id: String, type: String) = launch(291) {
        val response = repository.getPayVipParams(id, type)
        payParams.value = response.data
    }

    fun payParams(
        id: String,
        type: String,
        fromType: Int,
        ob: (PayParamsResponse?) -> Unit
    ) {
        val v = payParams
        // Only fromType 1, 2 and 3 start a load; any other value starts none but still registers
        // the observer on payParams.
        when (fromType) {
            1 -> {//产品
                loadPayProductParams(id, type)
            }
            2 -> {//vip
                loadPayVipParams(id, type)
            }
            3 -> {//点击下单
                loadPayParams(id, type)
            }
        }
        observe(v, Observer<PayParamsResponse> { ob(it) })

    }

    fun getOrderState(id: String, ob: (QueryOrderResponse?) -> Unit) {
        val v = orderState
        loadOrderState(id)
        observe(v, Observer<QueryOrderResponse> { ob(it) })
    }

    //获取订单状态
    private val orderState: MutableLiveData<QueryOrderResponse> by lazy { MutableLiveData<QueryOrderResponse>() }
    private fun loadOrderState(id: String) = launch(38183) {
        val response = repository.getOrderState(id)
        orderState.value = response.data
    }

    private fun loadCheckOutCounter(id: String, type: Int) = launch {
        val response = repository.getCheckoutCounter(id, type)
        checkoutCounter.value = response.data
    }

    private fun loadCheckOutCounterOrder(id: String, productId: String?) = launch {
        val response = repository.getCheckoutCounterOrder(id, productId)
        checkoutCounter.value = response.data
    }

    fun getCheckoutCounter(
        id: String,
        type: Int,
        productId: String?,
        ob: (CheckoutCounterResponse?) -> Unit
    ) {
        val v = checkoutCounter
        // Type 3 loads the order checkout counter with productId; every other type is passed
        // through to getCheckoutCounter, and both loaders write checkoutCounter.
        if (type == 3) {
            loadCheckOutCounterOrder(id, productId)
        } else {
            loadCheckOutCounter(id, type)
        }
        observe(v, Observer<CheckoutCounterResponse> { ob(it) })

    }
}
