package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One restaurant of the paged food list; [id] opens its detail. */
@Keep
data class FoodDetailResponse(
    var id: String? = null,
    var name: String? = null,
    var coverImg: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var tags: String? = null
)
