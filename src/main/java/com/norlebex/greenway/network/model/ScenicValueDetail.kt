package com.norlebex.greenway.network.model

/** A scenic area's detail page: the area and the questions about it. */
data class ScenicValueDetail(
    var scenicDetail: ScenicDetailResponse? = null,
    var quesAnswer: QuesAnswerResponse? = null
)
