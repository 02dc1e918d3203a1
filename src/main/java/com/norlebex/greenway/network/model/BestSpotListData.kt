package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A page of a scenic card's best photo spots; [list] may be null. */
@Keep
data class BestSpotListData(
    val list: List<BestSpotItem>? = null,
    val pagination: ListPagination? = null
)
