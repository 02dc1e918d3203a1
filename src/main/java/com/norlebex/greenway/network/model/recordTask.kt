package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One exchange record of the points mall.
 */
@Keep
data class recordTask(
    val name: String? = null,
    val cover: String? = null,
    val datetime: String? = null
)
