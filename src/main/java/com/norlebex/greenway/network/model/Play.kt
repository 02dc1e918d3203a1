package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One entry of the home "play" section: [contentType] "2" scenic area, "3" spot, "4" guide,
 * "5" route, "7" activity, "8" event; [tags] comma-separated.
 */
@Keep
data class Play(
    var id: String? = null,
    var title: String? = null,
    var imgUrl: String? = null,
    var tags: String? = null,
    var contentType: String? = null,
    var activityTime: String? = null,
    var appUrl: String? = null
)
