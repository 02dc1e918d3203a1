package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import app.video.VideoItem
import com.norlebex.greenway.share.model.ShareInfo

/**
 * A spot's detail page: name, tags, the scenic area it lies in, place, pictures and videos,
 * introduction and audio guide.
 */
@Keep
data class SpotDetailResponse(
    var scenicId: String? = null,
    var name: String? = null,
    var tags: List<String>? = null,
    var sourceScenicName: String? = null,
    var address: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var imageList: List<String>? = null,
    var video: List<VideoItem>? = null,
    var brief: String? = null,
    var audio: DetailAudio = DetailAudio(),
    var shareInfo: ShareInfo? = null
)
