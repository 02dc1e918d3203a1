package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One driving/cycling route card of a header category. */
@Keep
data class DriverCategrories(
    var id: String? = null,
    var title: String = "",
    var summary: String? = null,
    var cover: String? = null,
    var likeCount: Int = 0,
    var viewCount: Int = 0,
    var appUrl: String? = null
)
