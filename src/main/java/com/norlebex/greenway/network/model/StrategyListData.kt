package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A page of a scenic area's travel strategies; [list] may be null. */
@Keep
data class StrategyListData(
    val list: List<StrategyItem>? = null,
    val pagination: ListPagination? = null
)
