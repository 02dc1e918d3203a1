package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The pay state of an order as the server knows it: "PAID" once paid, "UNPAID" (or another state)
 * otherwise.
 */
@Keep
data class QueryOrderResponse(
    val orderId: String? = null,
    val status: String = "UNPAID"
)
