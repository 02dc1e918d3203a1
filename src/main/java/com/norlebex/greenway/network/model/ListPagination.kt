package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * Where a page of a paged list stands (the strategy and best-photo lists): the page just returned
 * (1 first), the number of pages and items, and the server's own word on whether more follow.
 */
@Keep
data class ListPagination(
    var current_page: Int = 0,
    var total_page: Int = 0,
    var pageSize: Int = 0,
    var total: Int = 0,
    var more: Boolean? = null
) {
    /** True once the last page is in: the server's flag when it sent one, else the page counts. */
    val isAll: Boolean
        get() = more?.not() ?: (current_page >= total_page)
}
