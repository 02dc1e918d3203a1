package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A recommended feature card. [hrefType] 1 opens [href] as a web page, otherwise [appUrl] is an app
 * scheme. [contentType] "-1000" marks the built-in placeholder card drawn from [raw].
 */
@Keep
data class RecommendFun(
    var id: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var desText: String? = null,
    var imageUrl: String? = null,
    var contentType: String? = null,
    var href: String? = null,
    var hrefType: Int = 0,
    var appUrl: String? = null,
    var raw: Int = 0
) {
    /** The local drawable of the placeholder card. */
    val resImage: Int
        get() = raw

    init {
        if (raw != 0 && contentType == null) {
            contentType = "-1000"
        }
    }
}
