package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A points activity: its name, rules (HTML), the member's points in it, the tasks that earn
 * points, the prizes to draw and the goods to exchange.
 */
@Keep
data class ActivityScoreResponse(
    val id: Long = 0,
    val name: String? = null,
    val rule: String? = null,
    val points: Int = 0,
    val tasks: List<activityTask> = emptyList(),
    val prizes: List<activityTask> = emptyList(),
    val goods: List<goods> = emptyList()
)
