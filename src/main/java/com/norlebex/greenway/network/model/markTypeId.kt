package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** Sticky event naming the marker that the driving map should open. */
@Keep
data class markTypeId(val markId: Int = 0)
