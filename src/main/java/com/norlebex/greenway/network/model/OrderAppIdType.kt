package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One kind of order (the service it came from) in the order filter: its app id, title and icon.
 */
@Keep
data class OrderAppIdType(
    val appId: String? = null,
    var title: String = "",
    val imgUrl: String? = null
)
