package com.norlebex.greenway.network.model

/** A spot's detail page: the spot and the questions about it. */
data class SpotValueDetail(
    var spotDetail: SpotDetailResponse? = null,
    var quesAnswer: QuesAnswerResponse? = null
) {
    val count: String?
        get() = quesAnswer?.count

    val list: List<QuesAnswer>?
        get() = quesAnswer?.list
}
