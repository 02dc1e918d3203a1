package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One exchangeable product of the points mall.
 */
@Keep
data class goods(
    val goodsId: Long? = null,
    val name: String? = null,
    val cover: String? = null,
    val priceStr: String? = null,
    val pointsNum: String? = null
)
