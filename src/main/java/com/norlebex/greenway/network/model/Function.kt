package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A function icon of the home page. [skipType] 2 opens [h5Url] (URL-encoded); 1 and 3 open
 * [skipNativeUrl], an app scheme.
 */
@Keep
data class Function(
    var id: String? = null,
    var funName: String? = null,
    var imageUrl: String? = null,
    var imageUrl2: String? = null,
    var skipType: Int = 0,
    var h5Url: String? = null,
    var skipNativeUrl: String = ""
)
