package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One page of best photo spots; list and pagination may each be missing.
 */
@Keep
data class BestSpotListData(
    val list: List<BestSpotItem>? = null,
    val pagination: ListPagination? = null
)
