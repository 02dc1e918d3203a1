package com.norlebex.greenway.network

import androidx.annotation.Keep
import com.norlebex.greenway.network.model.RoutePoint

/** The detail of one marker of the driving map (getMarkerDetail). */
@Keep
data class DriverRouteMarkersDatilsData(
    var id: Int = 0,
    var name: String? = null,
    var point: RoutePoint? = null,
    /** Whether the user has checked in here, and how many check-ins it has (getActivityMarkDetail). */
    var checkIn: Boolean = false,
    var checkInTotal: Int = 0,
    var likeCount: Int = 0
)
