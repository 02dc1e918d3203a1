package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * Paging of the travel-note lists: the page just returned, its size and the total count.
 */
@Keep
data class TravelsPagination(
    var page: Int = 0,
    var size: Int = 0,
    var total: Int = 0
) {
    /**
     * More pages follow while the pages up to this one hold fewer items than the total.
     */
    fun hasMore(): Boolean = size > 0 && page * size < total
}
