package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The answer to a refund application: the order and its [status], REFUNDING once it is taken. */
@Keep
data class applyRefund(
    var orderId: String? = null,
    var status: String? = null
) {
    val success: Boolean
        get() = status == "REFUNDING"
}
