package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One route of a sport route list (running tracks, sport type 2, or cycling routes, 3):
 * [mileage] its length in km, [distance] how far the user is from it, in metres.
 */
@Keep
data class SportRoute(
    var id: String = "",
    var title: String? = null,
    var imageUrl: String? = null,
    var mileage: Double = 0.0,
    var distance: Double = 0.0
)
