package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The user's challenge: its [id], the challenge type ([cp]), [status] (BEGIN, SUCCESS, FAIL_TIMEOUT,
 * PASS), when it ends, the prize address ([userAddress], null until given) and its [tasks].
 */
@Keep
data class JobTask(
    var id: String = "",
    var cp: String = "",
    var status: String = "",
    var endTime: String = "",
    var userAddress: getDrivingAddress? = null,
    var tasks: List<Tasks> = emptyList()
)
