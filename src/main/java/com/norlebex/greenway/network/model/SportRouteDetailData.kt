package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The detail of a sport route, as the server sends it: its [name] and description [desc], its
 * length [mileage] in km and [distance], how far the user is from it, in metres. The workout
 * screen's ready panel shows them for the route the user picked.
 */
@Keep
data class SportRouteDetailData(
    var name: String? = null,
    var desc: String? = null,
    var mileage: Double = 0.0,
    var distance: Double = 0.0
)
