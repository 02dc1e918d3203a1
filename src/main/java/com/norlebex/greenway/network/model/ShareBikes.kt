package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A shared-bike operator: its card picture and the mini program ([appId]) that rents its bikes. */
@Keep
data class ShareBikes(
    var appId: String? = null,
    var bgUrl: String? = null,
    var name: String? = null
)
