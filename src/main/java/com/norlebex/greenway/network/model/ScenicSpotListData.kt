package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A scenic area's spots, as the spot list call answers them. */
@Keep
data class ScenicSpotListData(
    var list: List<ScenicSpotItem>? = null
)
