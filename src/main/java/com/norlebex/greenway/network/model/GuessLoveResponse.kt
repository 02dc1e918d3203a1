package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** An entry of "guess you like" under a detail page: a place, route, guide or product. */
@Keep
data class GuessLoveResponse(
    var id: String? = null,
    var name: String? = null,
    var image: String? = null,
    var introduce: String? = null,
    var tag: List<String>? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var mileage: String? = null,
    var audience: String? = null,
    var price: String? = null,
    var strategyScenicName: String? = null,
    var appUrl: String? = null
)
