package com.norlebex.greenway.network

import androidx.annotation.Keep
import com.norlebex.greenway.network.model.RoutePoint

/** The detail of one marker of the driving map (getMarkerDetail). */
@Keep
data class DriverRouteMarkersDatilsData(
    var id: Int = 0,
    var name: String? = null,
    var point: RoutePoint? = null
)
