/*
 * Sorts ParkRes items by ascending LocationUtil.distanceTo from each item's coordinates; a
 * non-ParkRes element throws ClassCastException.
 */
package com.norlebex.greenway.guide.dialog

import com.norlebex.greenway.network.model.ParkRes
import app.util3.LocationUtil

class ParkLocationDistanceComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) = compareValues(LocationUtil.distanceTo((o1 as ParkRes).latitude, o1.longitude), LocationUtil.distanceTo((o2 as ParkRes).latitude, o2.longitude))
}
