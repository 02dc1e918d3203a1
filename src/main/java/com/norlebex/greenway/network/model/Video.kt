package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import app.video.VideoItem

/** A video of an event's moments for the video and picture viewer: its [cover], address ([url]) and time. */
@Keep
data class Video(
    var cover: String? = null,
    var url: String? = null,
    var updateTime: String? = null
) : VideoItem {
    override fun getVUrl(): String? = url

    override fun getVName(): String? = updateTime

    override fun getImage(): String? = cover
}
