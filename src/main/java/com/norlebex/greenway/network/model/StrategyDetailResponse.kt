package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A travel guide's detail; [content] is HTML. */
@Keep
data class StrategyDetailResponse(
    var id: String? = null,
    var title: String? = null,
    var imgUrl: String? = null,
    var userName: String? = null,
    var viewCount: String? = null,
    var content: String? = null
)
