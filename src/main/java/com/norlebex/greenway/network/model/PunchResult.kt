package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The answer to a check-in at a challenge check point (ApiInterface.punch): how many check points
 * are left, and the draw it earned (awardTag when there is a prize; awardType 1 for the main one).
 */
@Keep
data class PunchResult(val left: Int = 0, val draw: Draw = Draw()) {
    @Keep
    data class Draw(
        val awardTag: Boolean = false,
        val awardType: Int = 0,
        val name: String? = null,
        val describe: String? = null
    )
}
