package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One scenic area of the paged scenic list: [facilities] and [tags] are shown as chips, a
 * [latitude] of 0 marks the fixed ring-park card that the list puts first.
 */
@Keep
data class ScenicListResponse2(
    var facilities: List<String>? = null,
    var imageList: List<String>? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var name: String? = null,
    var scenicArea: String? = null,
    var scenicId: String? = null,
    var scenicType: String? = null,
    var tags: List<String>? = null,
    var viewCount: String? = null
)
