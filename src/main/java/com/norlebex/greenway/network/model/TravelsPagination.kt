package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * Paging of the travel-note lists: the page just returned (1 first), its size, the total count,
 * and the server's own word on whether more follow.
 */
@Keep
data class TravelsPagination(
    var page: Int = 0,
    var size: Int = 0,
    var total: Int = 0,
    var more: Boolean? = null
) {
    /**
     * The server's flag when it sent one; else more pages follow while the pages up to this one
     * hold fewer items than the total.
     */
    fun hasMore(): Boolean = more ?: (size > 0 && page.toLong() * size < total)
}
