package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One recommended route of the sport page. [type] 1 and 2 are walking tracks, others cycling;
 * [distance] is the distance from the user in metres, as text ("0" when unknown).
 */
@Keep
data class SportRecommendRoute(
    var id: String? = null,
    var type: Int = 0,
    var name: String? = null,
    var pic: String? = null,
    var distance: String = "0"
)
