package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A card of the find feed's two-column list: its picture ([imgWidth] × [imgHeight] sets the
 * card's height), title and the type shown as "#type".
 */
@Keep
data class Items(
    var id: String? = null,
    var title: String? = null,
    var imgUrl: String? = null,
    var imgWidth: Float = 1f,
    var imgHeight: Float = 1f,
    var typeStr: String? = null,
    var tags: List<String>? = null,
    var appUrl: String? = null
)
