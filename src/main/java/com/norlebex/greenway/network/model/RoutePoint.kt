package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A point of a drawn route or a marker's place, in degrees. */
@Keep
data class RoutePoint(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
