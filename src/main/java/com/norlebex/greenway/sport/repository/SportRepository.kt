package com.norlebex.greenway.sport.repository

import app.config.ApiEndpoints
import com.norlebex.greenway.base.BaseRepository

/**
 * The sport pages' server calls: the route list of a sport type (2 running tracks, 3 cycling
 * routes).
 */
class SportRepository : BaseRepository() {

    suspend fun loadSportRouteList(sportType: Int) = safeCall {
        ApiEndpoints.apiDefault.sportRouteList(sportType).execute().body()!!
    }
}
