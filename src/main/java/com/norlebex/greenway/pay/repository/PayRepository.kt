package com.norlebex.greenway.pay.repository

import app.config.ApiEndpoints
import com.norlebex.greenway.base.BaseRepository

/**
 * The checkout's server calls: what an order costs and how it may be paid, the pay parameters of
 * a pay way (channel) for an order, a product or a paid grade, and the order's pay state.
 * Like the other repositories, each call runs execute() inside safeCall; a reply without a body
 * comes out as an exception there.
 */
class PayRepository : BaseRepository() {

    suspend fun getCheckoutCounter(id: String, type: Int) = safeCall {
        ApiEndpoints.apiAltInterceptor.checkoutCounter(id, type).execute().body()!!
    }

    /** The checkout of a placed order (type 3); productId names the product it was placed for. */
    suspend fun getCheckoutCounterOrder(id: String, productId: String?) = safeCall {
        ApiEndpoints.apiAltInterceptor.checkoutCounterOrder(id, productId).execute().body()!!
    }

    suspend fun getPayParams(id: String, channel: String) = safeCall {
        ApiEndpoints.apiAltInterceptor.orderPayParams(id, channel).execute().body()!!
    }

    suspend fun getPayProductParams(id: String, channel: String) = safeCall {
        ApiEndpoints.apiAltInterceptor.productPayParams(id, channel).execute().body()!!
    }

    suspend fun getPayVipParams(id: String, channel: String) = safeCall {
        ApiEndpoints.apiAltInterceptor.vipPayParams(id, channel).execute().body()!!
    }

    suspend fun getOrderState(id: String) = safeCall {
        ApiEndpoints.apiAltInterceptor.queryOrder(id).execute().body()!!
    }
}
