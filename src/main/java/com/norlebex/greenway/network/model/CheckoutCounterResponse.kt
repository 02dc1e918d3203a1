package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The checkout of one order: what is bought, its price (money, and points for point products),
 * the original cost, the pay ways offered (comma-separated channel codes in payType), and for
 * goods the shipping address.
 */
@Keep
data class CheckoutCounterResponse(
    val orderId: String? = null,
    val name: String? = null,
    // 商品或会员卡图片
    val coverImg: String? = null,
    val price: String = "0",
    val cost: String? = null,
    val pointsNum: String? = null,
    val vipBenefits: Int = 0,
    val payType: String = "",
    val receivGoodsInfo: ReceivGoodsInfo? = null
)
