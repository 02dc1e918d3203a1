package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A recommended route of the home route section: its length in km and its start point. */
@Keep
data class Maps(
    var id: String? = null,
    var title: String? = null,
    var imageUrl: String? = null,
    var mileage: String? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var tags: String? = null,
    var appUrl: String? = null
)
