package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One page of the member's prizes.
 */
@Keep
data class prizeListTask(
    val list: List<prizeList> = emptyList(),
    val total: Int = 0
)
