/*
 * Sorts ParkRes items by the distance to the first routeScheduleVos entry, ascending.
 */
package com.norlebex.greenway.guide.dialog

import com.norlebex.greenway.network.model.ParkRes
import app.util3.LocationUtil

class RouteStartDistanceSortComparator<T> : Comparator<T> {
    /**
     * If either list is null or empty, the comparison throws instead of returning a result.
     */
    override fun compare(o1: T, o2: T) = compareValues(LocationUtil.distanceTo((o1 as ParkRes).routeScheduleVos!![0].latitude, o1.routeScheduleVos!![0].longitude), LocationUtil.distanceTo(
        (o2 as ParkRes).routeScheduleVos!![0].latitude, o2.routeScheduleVos!![0].longitude))
}
