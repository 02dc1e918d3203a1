package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The mall's product groups (tabs), the name of the requested group and one page of its products.
 */
@Keep
data class MallHomeProductsResponse(
    val tabs: List<MallHomeTab> = emptyList(),
    val groupName: String? = null,
    val goodsList: GoodsList? = null
)
