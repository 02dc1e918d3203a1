package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The badge a finished challenge gives: its [id], the challenge ([activityId]) and the holder ([uid]). */
@Keep
data class applyCommit(
    var id: String? = null,
    var activityId: String? = null,
    var uid: String? = null
)
