package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One page of the feed ("findGreenWay"): its cards and, on the unfiltered feed, its topics. */
@Keep
data class FindAllListResponse(
    var items: ArrayList<GreenWay>? = null,
    var topics: List<Topic>? = null
)
