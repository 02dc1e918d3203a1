package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One order of the member's order list.
 * status: 0 unpaid, 1 paid / usable, 2 used, 3 refunded, 4 cancelled, 5 expired, 6 shipped
 * (waiting for receipt), 7 received, 8 waiting for a comment, 9 commented.
 * expireTimeRex is the end of the pay or exchange window in epoch milliseconds.
 */
@Keep
data class OrderListByType(
    val orderId: String? = null,
    val appId: String? = null,
    val appidTitle: String? = null,
    val appImgUrl: String? = null,
    val orderContent: String? = null,
    val amount: String? = null,
    val points: String? = null,
    val num: Int = 1,
    val addTime: Long = 0,
    var status: Int = 0,
    var expireTimeRex: Long? = null,
    val exchangeCode: String? = null,
    val payUrl: String? = null,
    val confirmUrl: String? = null,
    val targetSys: String? = null,
    val goodsDetailsUrl: String? = null
)
