package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The routes of a scenic spot or area (getRouteList): [list] may be absent. */
@Keep
data class RouteListData(val list: List<RouteItem>? = null)
