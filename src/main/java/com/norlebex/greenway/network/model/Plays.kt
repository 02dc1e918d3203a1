/*
 * Adapts a server activity record to ICommonData so shared widgets can show it; image, title, link
 * and id pass straight through, while distance and labels are derived on each read.
 */
package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.R
import com.norlebex.greenway.home.widget.ICommonData
import app.nav.formatDistanceTwoDecimals
import app.util3.CodeUtil
import app.util3.LocationUtil

@Keep
data class Plays(
    val activityEndTime: Long,
    val activityStartTime: Long,
    val activityStatus: String,
    val coverImg: String,
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val tags: List<String>?,
    val appUrl: String
) : ICommonData {
    override val imageUrl: String
        get() = coverImg

    override fun getSchemeUrl(): String = appUrl

    override val title: String
        get() = name

    /**
     * Recomputed on every read via LocationUtil, formatted to two decimals and filled into the
     * distance_to_you2 string.
     */
    override val distance: String
        get() = CodeUtil.getString(R.string.distance_to_you2).format(
            LocationUtil.calculateDistance(latitude, longitude).formatDistanceTwoDecimals()
        )
    /**
     * Null tags read as an empty list.
     */
    override val labels: List<String>
        get() = tags ?: emptyList()

    override fun getCommonId(): String = id
}
