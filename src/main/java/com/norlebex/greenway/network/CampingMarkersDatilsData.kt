package com.norlebex.greenway.network

import androidx.annotation.Keep

/**
 * Detail of a camping site picked on the camping map: its picture, title and description, the crowd level the
 * visitors reported (degree: CROWDED, COMMON, SPARSE or UNKNOWN) with the latest reports, its likes, and the
 * scenic area it belongs to (for the crowd heat map).
 */
@Keep
data class CampingMarkersDatilsData(
    var id: Int = 0,
    var title: String? = null,
    var cover: String? = null,
    var content: String? = null,
    var degree: String? = null,
    var likeCount: Int? = 0,
    var scenicId: String? = null,
    var commits: List<CommitData>? = null
)
