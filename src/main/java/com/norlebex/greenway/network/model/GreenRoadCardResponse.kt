package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The green road's business card: its name, tags, introduction, figures (ecological land, total
 * length, towns, gardens), plan picture, functions, audio guide, videos and pictures.
 */
@Keep
data class GreenRoadCardResponse(
    var name: String? = null,
    var tags: List<String>? = null,
    var brief: String? = null,
    var ecologicalLand: String? = null,
    var totalLength: String? = null,
    var townCount: String? = null,
    var gardenCount: String? = null,
    var planImg: String? = null,
    var scenicFunction: List<ScenicFunction>? = null,
    var audio: DetailAudio? = null,
    var video: List<VideoBean>? = null,
    var imageList: List<String>? = null
)
