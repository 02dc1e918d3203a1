package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The home route section: routes grouped by their tab name. */
@Keep
data class RouteMap(
    var maps: Map<String, List<Maps>>? = null
)
