package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The home page ("newHome"): the top block, the sections and the place it is for. [current] "1"
 * means the user is inside the scenic area [scenicId]/[scenicName].
 */
@Keep
data class HomeResponse2(
    var banner: Banner? = null,
    var funIcons: List<Function>? = null,
    var subIcons: List<FunctionSub>? = null,
    var notices: List<Notice>? = null,
    var recommendFun: List<RecommendFun>? = null,
    var floatAds: List<RecommendFun>? = null,
    var plays: List<Play>? = null,
    var restaurants: List<Restaurant>? = null,
    var routeMap: RouteMap? = null,
    var strategies: List<Strategy>? = null,
    var current: String? = null,
    var scenicId: String? = null,
    var scenicName: String? = null,
    var cityInfo: CityInfo? = null,
    var weather: Weather? = null
) {
    /** A page without its banner cannot show its top block. */
    fun isValid(): Boolean = banner != null
}
