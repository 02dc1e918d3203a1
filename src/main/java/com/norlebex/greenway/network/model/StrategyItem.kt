package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One travel strategy of a scenic area's list: cover, title, tags and the page it opens.
 */
@Keep
data class StrategyItem(
    var id: String? = null,
    var name: String? = null,
    var coverImg: String? = null,
    var tags: List<String>? = null,
    var h5URL: String? = null
)
