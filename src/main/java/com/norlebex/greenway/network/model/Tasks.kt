package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** One task of a challenge: done once its data was submitted and accepted. */
@Keep
data class Tasks(
    var id: String? = null,
    var name: String? = null,
    var done: Boolean = false,
    var status: String? = null,
    var submitDataCount: Int = 0
)
