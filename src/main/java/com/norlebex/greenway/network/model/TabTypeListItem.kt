package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A tab of the nearby page: [type] "repast" (food) or "hotel". */
@Keep
data class TabTypeListItem(
    var type: String? = null,
    var name: String? = null
)
