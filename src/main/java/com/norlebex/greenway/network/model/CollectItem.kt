package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.comment.model.UserInfo

/**
 * One collected item: what it is (srcType, srcId), how it shows (title, image, intro, labels,
 * scenic area) and the figures of its kind (comments of a strategy, views and likes of a travel
 * note, likes and dates of an activity, mileage and position of a route or place).
 */
@Keep
data class CollectItem(
    var srcId: String? = null,
    var srcType: String? = null,
    var title: String? = null,
    var imageUrl: String? = null,
    var intro: String? = null,
    var labels: List<String>? = null,
    var scenicName: String? = null,
    var strategyScenicName: String? = null,
    var strategyCommentCount: Int? = 0,
    var travelsLookCount: Int? = 0,
    var travelsLikeCount: Int? = 0,
    var activityLikeCount: Int? = 0,
    var activityStartTime: String? = null,
    var activityEndTime: String? = null,
    var mileage: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var userInfo: UserInfo? = null,
    var linked: String? = null
)
