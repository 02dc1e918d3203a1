package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One picture of a list of pictures. */
@Keep
data class ImageList(
    var id: String? = null,
    var url: String? = null
)
