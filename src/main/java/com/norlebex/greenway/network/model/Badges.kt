package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A badge the user holds; [show] whether it is worn (shown on the profile), [headImg] its picture. */
@Keep
data class Badges(
    var id: String? = null,
    var headImg: String? = null,
    var show: Boolean = false
)
