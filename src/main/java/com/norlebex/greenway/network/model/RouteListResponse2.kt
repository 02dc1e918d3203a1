package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A page of routes with the class tabs they can be filtered by. */
@Keep
data class RouteListResponse2(
    var routes: List<Route>? = null,
    var tags: List<RouteTag>? = null
)
