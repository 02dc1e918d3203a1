package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One "猜你喜欢" (you may like) entry below a detail page; which fields are filled depends on
 * the kind of page (route, live, periphery, strategy).
 */
@Keep
data class GuessLoveResponse(
    var id: String? = null,
    var name: String? = null,
    var image: String? = null,
    var tag: List<String> = emptyList(),
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var mileage: String? = null,
    var audience: String? = null,
    var introduce: String? = null,
    var price: String? = null,
    var strategyScenicName: String? = null,
    var appUrl: String? = null,
    // a recommended travel note (the note detail's card): trace id of the recommendation, topic,
    // place, cover review result (0 passed), author and comment count
    var trace_id: String? = null,
    var travelTypeName: String? = null,
    var travelScenicName: String? = null,
    var checkRet: Int? = null,
    var userInfo: com.norlebex.greenway.comment.model.UserInfo? = null,
    var commentNum: Int? = null
)
