package com.norlebex.greenway.home.model

import com.norlebex.greenway.network.model.Banner
import com.norlebex.greenway.network.model.Function
import com.norlebex.greenway.network.model.FunctionSub
import com.norlebex.greenway.network.model.GreenWay
import com.norlebex.greenway.network.model.Notice
import com.norlebex.greenway.network.model.Play
import com.norlebex.greenway.network.model.RecommendFun
import com.norlebex.greenway.network.model.Restaurant
import com.norlebex.greenway.network.model.RouteMap
import com.norlebex.greenway.network.model.Strategy

/**
 * One row of the home feed. [type] says which section it is and which of the fields it carries;
 * [isForceRefresh] stays true until the section's view has been filled with this model's data.
 */
class HomePageModel(var type: ItemType) {
    var isForceRefresh: Boolean = true
    var banner: Banner? = null
    var funIcons: List<Function>? = null
    var subIcons: List<FunctionSub>? = null
    var notices: List<Notice>? = null
    var recommendFun: List<RecommendFun>? = null
    var floatAds: List<RecommendFun>? = null
    var plays: List<Play>? = null
    var restaurants: List<Restaurant>? = null
    var routeMap: RouteMap? = null
    var strategies: List<Strategy>? = null
    var findTabs: List<ITab>? = null
    var greenWay: GreenWay? = null
}
