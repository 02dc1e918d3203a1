package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A card of the home feed. [contentType] 6 live, 13 and 15 video, 14 a user's travel note
 * ([avatar], [username]); the cover keeps [imgHeight]/[imgWidth].
 */
@Keep
data class GreenWay(
    var id: String? = null,
    var title: String? = null,
    var imgUrl: String? = null,
    var imgWidth: Float = 1f,
    var imgHeight: Float = 1f,
    var typeStr: String? = null,
    var contentType: Int = 0,
    var viewCount: String? = null,
    var avatar: String? = null,
    var username: String? = null,
    var appUrl: String? = null
)
