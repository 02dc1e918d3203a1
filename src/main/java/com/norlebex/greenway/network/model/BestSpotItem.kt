package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One best photo spot: cover, name, address and the distance from the user in metres (as text).
 */
@Keep
data class BestSpotItem(
    var id: String? = null,
    var name: String? = null,
    var coverImg: String? = null,
    var address: String? = null,
    var distance: String? = null
)
