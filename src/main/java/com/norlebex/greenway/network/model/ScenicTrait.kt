package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One trait of a scenic area shown on its detail page: a [title] and a line under it. */
@Keep
data class ScenicTrait(
    var title: String? = null,
    var subTitle: String? = null
)
