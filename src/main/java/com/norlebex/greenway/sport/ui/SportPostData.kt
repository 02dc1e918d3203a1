package com.norlebex.greenway.sport.ui

import androidx.annotation.Keep
import com.norlebex.greenway.network.model.Position

/**
 * A finished workout as it is uploaded: [time] in seconds, [id] the route followed (empty for a
 * free workout), [positions] the track's segments, [type] 1 walk, 2 run, 3 cycling, [stepNum] the
 * steps counted, [distance] in metres, [pic] the track map picture's address when there is one.
 */
@Keep
data class SportPostData(
    val time: Long,
    val id: String,
    val positions: ArrayList<ArrayList<Position>>,
    val type: Int,
    val stepNum: Long,
    val distance: Double,
    val pic: String? = null
)
