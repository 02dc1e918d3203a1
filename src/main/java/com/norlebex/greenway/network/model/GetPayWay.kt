package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** Asks the payment parameters of an order with a pay way (WX, Alipay, UAC). */
@Keep
data class GetPayWay(var orderId: String?, var payType: String?)
