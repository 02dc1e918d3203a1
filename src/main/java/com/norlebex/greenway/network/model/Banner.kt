package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The home page's top banner: [type] 1 is an image at [content], any other type a video at
 * [content]. Behind the top block the fold image, or the fold colour ("#RRGGBB") when there is
 * no image.
 */
@Keep
data class Banner(
    var type: Int = 1,
    var content: String? = null,
    var title: String? = null,
    var foldImageUrl: String? = null,
    var foldColor: String? = null
)
