package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One service of a scenic area (toilets, parking, first aid...): its [icon] and [name]. */
@Keep
data class Facility(
    var icon: String? = null,
    var name: String? = null
)
