package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One challenge of an activity: its [challengeTypeId] (what is ordered), the user's
 * [challengeId] once joined, its [name] and fee ([amount], yuan), and whether the user [joined].
 */
@Keep
data class ChallengesDetails(
    var challengeId: String = "",
    var challengeTypeId: String = "",
    var name: String? = null,
    var amount: String = "",
    var joined: Boolean = false
)
