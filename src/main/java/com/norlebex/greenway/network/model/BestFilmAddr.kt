package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A best photo spot: where it is, what it is and its pictures. */
@Keep
data class BestFilmAddr(
    var id: String? = null,
    var title: String? = null,
    var brief: String? = null,
    var address: String? = null,
    var distance: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var sourceScenicName: String? = null,
    var imageList: List<String>? = null
)
