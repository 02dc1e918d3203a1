package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One route of the route lists; [mileage] in km, [tagNames] shown as chips. */
@Keep
data class Route(
    var id: String? = null,
    var title: String? = null,
    var imageUrl: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var mileage: String? = null,
    var tagNames: String? = null
)
