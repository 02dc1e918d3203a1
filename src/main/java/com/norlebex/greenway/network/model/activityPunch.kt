package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A check-in at a challenge check point: sent with ApiInterface.punch, and listed back by
 * getActivityPunches (the user's check-ins so far).
 */
@Keep
data class activityPunch(
    val activityId: String? = null,
    val markId: String? = null,
    val sceneId: String? = null,
    val taskId: Long? = null
)
