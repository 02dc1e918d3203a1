package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A route's detail: [mileage] in km, [tags] comma-separated, [appUrl] its map page. */
@Keep
data class RouteDetailResponse(
    var id: String? = null,
    var name: String? = null,
    var imageUrl: String? = null,
    var mileage: String? = null,
    var brief: String? = null,
    var tags: String? = null,
    var appUrl: String? = null
)
