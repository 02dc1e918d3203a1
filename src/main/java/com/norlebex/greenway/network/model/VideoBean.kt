package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import app.video.VideoItem

/** A video of a detail page: its address, name and cover. */
@Keep
data class VideoBean(
    var src: String? = null,
    var name: String? = null,
    var cover: String? = null
) : VideoItem {
    override fun getVUrl(): String? = src

    override fun getVName(): String? = name

    override fun getImage(): String? = cover
}
