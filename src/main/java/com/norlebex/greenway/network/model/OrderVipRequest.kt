package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * Places (or checks) an order for a paid grade or product: the item id, optional coupon and
 * channel, a remark and the number of points to use.
 */
@Keep
data class OrderVipRequest(
    val id: String,
    val couponId: String? = null,
    val channel: String? = null,
    val remark: String = "",
    val points: Int = 0
)
