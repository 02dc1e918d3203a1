package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A business recommended with a live page; [distance] in metres. */
@Keep
data class RecomBusinessInfo(
    var id: String? = null,
    var name: String? = null,
    var image: String? = null,
    var tags: List<String>? = null,
    var price: Double? = null,
    var distance: Double? = null
)
