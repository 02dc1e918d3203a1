package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One page of a scenic area's strategy (guide) list and where it stands among the pages. */
@Keep
data class StrategyListData(
    val list: List<StrategyItem>? = null,
    val pagination: StrategyPagination? = null
)

/** Paging of the strategy list: the page just returned (1 first) and how many pages there are. */
@Keep
data class StrategyPagination(
    val current_page: Int = 0,
    val total_page: Int = 0
) {
    /** True once the last page has been returned (or there are no pages). */
    val isAll: Boolean
        get() = current_page >= total_page
}
