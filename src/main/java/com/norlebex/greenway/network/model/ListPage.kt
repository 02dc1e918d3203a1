package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One page of a paged list as the server sends it: the rows of [page] (1-based) of [size], the
 * [total] count and whether more pages follow.
 */
@Keep
data class ListPage<T>(
    var list: List<T>? = null,
    var total: Int = 0,
    var page: Int = 1,
    var size: Int = 0,
    var hasMore: Boolean = false
)
