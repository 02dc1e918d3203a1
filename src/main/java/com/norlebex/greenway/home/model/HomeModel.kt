package com.norlebex.greenway.home.model

import com.norlebex.greenway.network.model.HomeResponse

/**
 * One row of the first home page ([HomeModelUtil] makes them): [type] 1 banner, 2 function grid,
 * 3 businesses, 4 route, 5 nearby hot, 6 restaurants, 7 feed categories, 8 a feed item, 9 the top.
 * [isForceRefesh] stays true until the row's view has been filled from it.
 */
class HomeModel {
    var type: Int = 0
    var isForceRefesh: Boolean = true
    var isInGreenWay: Boolean = false
    var hasTopic: Boolean = false
    var banner: List<HomeResponse.Banner>? = null
    var functionals: ArrayList<HomeResponse.FunctionalItem>? = null
    var businessList: List<HomeResponse.RecommendItem>? = null
    var categories: ArrayList<HomeResponse.Category>? = null
    var feed: HomeResponse.RecommendItem? = null
    var recommend: HomeResponse.RecommendList? = null
    var line: HomeResponse.RecommendList? = null
    var restaurants: HomeResponse.RecommendList? = null
}
