package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The nearby page's banners ([img]) and the tabs it shows ([list]). */
@Keep
data class TabTypeResponse(
    var img: List<TabTypeImgItem>? = null,
    var list: List<TabTypeListItem>? = null
)
