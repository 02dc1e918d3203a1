package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A notice (news article): list entry and detail alike. [covertTime] is the formatted time. */
@Keep
data class NoticeDetailResponse(
    var articleId: String? = null,
    var noticeTitle: String? = null,
    var digest: String? = null,
    var imgUrl: String? = null,
    var covertTime: String? = null,
    var content: String? = null
)
