package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A banner of the nearby page. */
@Keep
data class TabTypeImgItem(
    var img: String? = null,
    var title: String? = null,
    var content_name: String? = null,
    var appUrl: String? = null
)
