package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The answer to "pay this order with that channel": which pay system to use (targetSys: "UAC"
 * UnionPay, "WXPay", "Alipay 2.0") and what to hand it.
 */
@Keep
data class PayParamsResponse(
    var orderId: String? = null,
    val targetSys: String = "",
    val appPayRequest: AppPayRequest? = null
)
