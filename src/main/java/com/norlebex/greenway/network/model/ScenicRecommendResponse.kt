package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The scenic areas recommended next to an item's comments.
 */
@Keep
data class ScenicRecommendResponse(
    var list: List<ScenicList>? = null
)
