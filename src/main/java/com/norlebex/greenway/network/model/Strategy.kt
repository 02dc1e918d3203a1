package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A travel guide (strategy) of the home guide section. */
@Keep
data class Strategy(
    var id: String? = null,
    var title: String? = null,
    var imgUrl: String? = null,
    var userName: String? = null,
    var commentCount: String? = null,
    var tags: String? = null,
    var appUrl: String? = null
)
