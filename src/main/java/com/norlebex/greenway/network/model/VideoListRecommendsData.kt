package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.share.model.ShareInfo

/** A video recommended below the one playing (same fields as [VideoListDetailData]). */
@Keep
data class VideoListRecommendsData(
    var id: String? = null,
    var playUrl: String? = null,
    var title: String? = null,
    var desc: String? = null,
    var type: String? = null,
    var createTime: String? = null,
    var playCount: Int? = null,
    var coverUrl: String? = null,
    var shareInfo: ShareInfo? = null
)
