package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One honour (badge) of the user's honour list: owned or still to get, how many people hold it, the
 * user's number among them and when it was got; [show] whether the user wears it as a badge.
 */
@Keep
data class getMyHonorList(
    var id: String? = null,
    var activityId: String? = null,
    var name: String? = null,
    var cover: String? = null,
    var headImg: String? = null,
    var tags: List<String> = emptyList(),
    var total: Int = 0,
    var num: Int = 0,
    var createdAt: String = "",
    var owned: Boolean = false,
    var show: Boolean = false
)
