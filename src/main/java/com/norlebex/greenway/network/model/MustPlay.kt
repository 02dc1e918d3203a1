package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One entry of the "must play" list: [headerTagName] is the tab it belongs to, [appUrl] its link. */
@Keep
data class MustPlay(
    var id: String? = null,
    var name: String? = null,
    var imageList: List<String>? = null,
    var tags: List<String>? = null,
    var headerTagName: String? = null,
    var appUrl: String? = null
)
