package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A restaurant of the home food section; [tags] comma-separated. */
@Keep
data class Restaurant(
    var id: String? = null,
    var title: String? = null,
    var imgUrl: String? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var tags: String? = null,
    var appUrl: String? = null
)
