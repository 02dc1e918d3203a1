package com.norlebex.greenway.myorder.repository

import app.config.ApiEndpoints
import com.norlebex.greenway.base.BaseRepository
import com.norlebex.greenway.myorder.model.OrderCommentRequest

/**
 * An order's detail (the product it bought) and posting the comment on it.
 */
class OrderRepository : BaseRepository() {

    suspend fun fetchOrderDetail(id: String) = safeCall {
        ApiEndpoints.apiAltInterceptor.orderDetail(id).execute().body()!!
    }

    suspend fun submitOrderComment(request: OrderCommentRequest) = safeCall {
        ApiEndpoints.apiAltInterceptor.orderComment(request).execute().body()!!
    }
}
