package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One page of guides (strategies); list and pagination may each be missing.
 */
@Keep
data class StrategyListData(
    val list: List<StrategyItem>? = null,
    val pagination: ListPagination? = null
)
