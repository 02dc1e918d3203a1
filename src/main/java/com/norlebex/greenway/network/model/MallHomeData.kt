package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The mall home and its first product page, loaded together; either is null when its request
 * failed.
 */
@Keep
data class MallHomeData(
    val mallHome: MallHomeResponse? = null,
    val mallHomeProducts: MallHomeProductsResponse? = null
)
