package com.norlebex.greenway.network

import androidx.annotation.Keep
import com.norlebex.greenway.network.model.RoutePoint

/**
 * A marker of the driving/camping map: its kind ([typeName], the map shows one kind at a time) and
 * place; [activityId], [sceneId] and [taskId] are filled in from the check-in activity it belongs to.
 */
@Keep
data class DriverRouteMarksData(
    var id: Int = 0,
    var name: String? = null,
    var typeName: String? = null,
    var point: RoutePoint? = null,
    var activityId: String? = null,
    var sceneId: String? = null,
    var taskId: Long? = null,
    var icon: String? = null
)
