package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * How many users collected an item, and whether the current user did (is_collect non-zero).
 */
@Keep
data class CollectCount(
    var count: Int? = 0,
    var is_collect: Int = 0
)
