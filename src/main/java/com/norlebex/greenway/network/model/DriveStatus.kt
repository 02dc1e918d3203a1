package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The state of the user's order of a challenge: NONE (no order), WAIT_PAY (until [expireAt]),
 * OPEN_SUCCESS (paid: the challenge [challengeId] is open) or CLOSED.
 */
@Keep
data class DriveStatus(
    var status: String = "NONE",
    var orderId: String? = null,
    var expireAt: String = "",
    var challengeId: String? = null
)
