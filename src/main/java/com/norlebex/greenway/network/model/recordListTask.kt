package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The exchange records of one points activity.
 */
@Keep
data class recordListTask(
    val list: List<recordTask> = emptyList()
)
