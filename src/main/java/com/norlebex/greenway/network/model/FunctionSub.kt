package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * An entry of the home page's sub-icon menu; as [Function], [skipType] 2 opens [h5Url] and 1 or 3
 * open [skipNativeUrl]. [badge] is the corner mark (at most 5 characters are shown).
 */
@Keep
data class FunctionSub(
    var id: String? = null,
    var funName: String? = null,
    var title: String? = null,
    var badge: String? = null,
    var imageUrl: String? = null,
    var skipType: Int = 0,
    var h5Url: String? = null,
    var skipNativeUrl: String = "",
    var appUrl: String? = null,
    var href: String? = null,
    var hrefType: Int = 0,
    var foldImageUrl: String? = null,
    var foldColor: String? = null
)
