package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A challenge activity: when it runs, its places ([openNum], [remainNum] left), whether sign-up is
 * [open], whether it is running ([active]) or over ([end]), and its [challenges].
 */
@Keep
data class DriveActivity(
    var id: String = "",
    var name: String? = null,
    var openNum: Int = 0,
    var remainNum: Int = 0,
    var open: Boolean = false,
    var active: Boolean = false,
    var end: Boolean = false,
    var beginTime: String = "",
    var endTime: String = "",
    var challenges: List<ChallengesDetails> = emptyList()
)
