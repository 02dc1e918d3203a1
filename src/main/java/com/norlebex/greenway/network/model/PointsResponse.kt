package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The member's points balance and how many of them expire, and when.
 */
@Keep
data class PointsResponse(
    val pointsNum: Int = 0,
    val expireNum: Int = 0,
    val expireDateStr: String? = null
)
