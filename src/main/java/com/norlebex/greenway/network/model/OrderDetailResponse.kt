package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One order with the product it bought, as the comment screen shows it.
 */
@Keep
data class OrderDetailResponse(
    val orderId: String? = null,
    val goodsId: String? = null,
    val goodsName: String? = null,
    val coverImg: String? = null,
    val status: Int = 0
)
