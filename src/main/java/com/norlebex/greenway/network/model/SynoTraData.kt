package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The summary of one finished workout, shown on the share card: [distance] in metres, [duration]
 * in minutes, [type] 1 for walking (steps shown) or else riding (speed shown), [percent] of users
 * beaten, [hot] the calories.
 */
@Keep
data class SynoTraData(
    var type: Int = 0,
    var distance: Double = 0.0,
    var duration: Long = 0L,
    var speed: String? = null,
    var stepNumber: String? = null,
    var hot: String? = null,
    var percent: String? = null
) : Serializable
