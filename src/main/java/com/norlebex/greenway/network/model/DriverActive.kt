package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The counters of the driving page: [pv] "看过" (views) and [likeCount] "想去" (want to go). */
@Keep
data class DriverActive(
    var pv: Int = 0,
    var likeCount: Int = 0
)
