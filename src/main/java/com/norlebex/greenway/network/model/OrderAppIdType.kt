package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One kind of order (the service it came from) in the order filter: its app id, title and icon,
 * either an image URL (typeImgUrl) or, for the app's own "all kinds" entry, a local drawable
 * (locationIcon, 0 when none).
 */
@Keep
data class OrderAppIdType @JvmOverloads constructor(
    val appId: String? = null,
    val appName: String? = null,
    val locationIcon: Int = 0,
    val orderNum: Int = 0,
    var title: String = "",
    val typeImgUrl: String? = null
)
