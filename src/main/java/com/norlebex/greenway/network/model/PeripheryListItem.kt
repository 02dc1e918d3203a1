package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A restaurant ([type] "repast") or hotel ("hotel") near the user; [distance] in metres. */
@Keep
data class PeripheryListItem(
    var id: String? = null,
    var type: String? = null,
    var name: String? = null,
    var img: ArrayList<String>? = null,
    var labels: List<String>? = null,
    var price: Double? = null,
    var distance: Double? = null
)
