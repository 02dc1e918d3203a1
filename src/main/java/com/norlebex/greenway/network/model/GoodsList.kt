package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One page of products of a mall tab.
 */
@Keep
data class GoodsList(
    val list: List<MallProduct>? = null,
    val total: Int = 0
)
