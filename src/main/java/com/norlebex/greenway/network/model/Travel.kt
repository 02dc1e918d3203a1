package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A travel note in a list: cover, title, its writer (name and photo) and how often it was read. */
@Keep
data class Travel(
    var id: String? = null,
    var coverImg: String? = null,
    var name: String? = null,
    var userNickName: String? = null,
    var userPhoto: String? = null,
    var viewCount: Int = 0,
    var appUrl: String? = null
)
