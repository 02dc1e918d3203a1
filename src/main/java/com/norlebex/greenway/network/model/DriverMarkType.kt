package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A kind of marker on the driving map (getMarkTypes): its name (the markers' typeName), its icons on
 * the blue (shown) and white (hidden) button, and whether its markers are shown at first.
 */
@Keep
data class DriverMarkType(
    var name: String = "",
    var iconWhite: String? = null,
    var iconSelected: String? = null,
    var active: Boolean = false
)
