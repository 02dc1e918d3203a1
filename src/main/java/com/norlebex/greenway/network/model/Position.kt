package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One track point as the server takes it: longitude first, then latitude. */
@Keep
data class Position(
    var longitude: Double = 0.0,
    var latitude: Double = 0.0
)
