package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A page of travel notes, with the paging fields the server sends next to it.
 */
@Keep
data class TravelsMyList(
    var list: ArrayList<ListVoItem>? = null,
    var total: Int = 0,
    var page: Int = 0,
    var size: Int = 0,
    var hasMore: Boolean? = null
) {
    /** The paging the server sent along with the page. */
    val pagination: TravelsPagination?
        get() = TravelsPagination(page, size, total, hasMore)
}
