package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A spot of a scenic area's spot list: its cover, name, subtitle, the distance text, how many
 * people are there ([scenic_person_count]), its page ([h5URL]) and its scenic area ([scenicId]).
 */
@Keep
data class ScenicSpotItem(
    var id: String? = null,
    var name: String? = null,
    var subtitle: String? = null,
    var coverImg: String? = null,
    var distance: String? = null,
    var scenic_person_count: Int = 0,
    var h5URL: String? = null,
    var scenicId: String? = null
)
