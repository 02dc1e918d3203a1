package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One line of the driving/camping map: its points in order and its colour ("#RRGGBB"). */
@Keep
data class DriverRouteLineData(
    var points: List<RoutePoint>? = null,
    var color: String? = null
)
