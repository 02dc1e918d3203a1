package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A function (facility) of the green road's card: its icon and name. */
@Keep
data class ScenicFunction(
    var icon: String? = null,
    var name: String? = null
)
