package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One spot of a scenic area's list: cover, name, subtitle, how many people are there
 * (scenic_person_count), the distance from the user, its scenic area and the page it opens.
 */
@Keep
data class ScenicSpotItem(
    var id: String? = null,
    var scenicId: String? = null,
    var name: String? = null,
    var subtitle: String? = null,
    var coverImg: String? = null,
    var scenic_person_count: Int = 0,
    var distance: String? = null,
    var tag: String? = null,
    var h5URL: String? = null
)
