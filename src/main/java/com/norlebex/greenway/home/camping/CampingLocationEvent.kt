package com.norlebex.greenway.home.camping

/**
 * Posted (sticky) by the camping map whenever it gets a location fix, for views centred on the user.
 */
data class CampingLocationEvent(val longitude: Double, val latitude: Double)
