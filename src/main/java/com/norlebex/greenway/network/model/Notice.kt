package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One notice of the home bulletin; [articleId] opens its detail. */
@Keep
data class Notice(
    var articleId: String? = null,
    var noticeTitle: String? = null
)
