package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The questions and answers about a place: how many there are, and the first few. */
@Keep
data class QuesAnswerResponse(
    var count: String? = null,
    var list: List<QuesAnswer>? = null
)
