package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One page of points or growth-value history; an empty or null list ends the paging.
 */
@Keep
data class PointsDetailsResponse(
    val list: List<PointsDetails>? = null,
    val total: Int = 0
)
