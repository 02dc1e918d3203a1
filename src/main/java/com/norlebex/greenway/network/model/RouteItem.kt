package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One route of a scenic area's list: cover, name, tags and the page it opens.
 */
@Keep
data class RouteItem(
    var id: String? = null,
    var name: String? = null,
    var coverImg: String? = null,
    var tags: List<String>? = null,
    var h5URL: String? = null
)
