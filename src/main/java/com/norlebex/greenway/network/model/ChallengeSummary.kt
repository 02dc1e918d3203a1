package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One challenge of the challenge list: [openNum] places in all, [remainNum] still free, [open]
 * whether it takes new members, [endTime] (yyyy-MM-dd) and the fee [price] in fen.
 */
@Keep
data class ChallengeSummary(
    var id: String = "",
    var name: String? = null,
    var cover: String? = null,
    var openNum: Int = 0,
    var remainNum: Int = 0,
    var open: Boolean = false,
    var endTime: String? = null,
    var price: Int = 0
)
