package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.share.model.ShareInfo

/** The video a video list opens with (getVideoListDetail): the same fields as its recommendations. */
@Keep
data class VideoListDetailData(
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
