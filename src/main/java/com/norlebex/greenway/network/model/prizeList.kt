package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One prize the member has won; rid identifies the record when it is exchanged.
 */
@Keep
data class prizeList(
    val rid: String? = null,
    val name: String? = null,
    val cover: String? = null,
    val datetime: String? = null
)
