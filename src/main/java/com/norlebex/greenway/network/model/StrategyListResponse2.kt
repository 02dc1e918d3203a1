package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One guide ("攻略") of a scenic area's paged guide list; [id] opens its detail. */
@Keep
data class StrategyListResponse2(
    var id: String? = null,
    var title: String? = null,
    var coverImg: String? = null,
    var tags: List<String>? = null,
    var appUrl: String? = null
)
