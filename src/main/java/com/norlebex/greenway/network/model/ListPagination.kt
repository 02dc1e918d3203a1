package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * Paging of a list page: isAll is true once the server has sent the last page.
 */
@Keep
data class ListPagination(
    var isAll: Boolean = false
)
