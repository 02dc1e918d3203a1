package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One question about a place: its [id], [title] and how many [answers] it has had. */
@Keep
data class QuesAnswer(
    var id: String? = null,
    var title: String? = null,
    var answers: String? = null
)
