package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A tag (channel) of the live page's tab row; [tagId] selects its list. */
@Keep
data class LiveTag(
    var tagId: String? = null,
    var tagName: String? = null
)
