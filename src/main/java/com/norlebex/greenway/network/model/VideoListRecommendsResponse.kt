package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/** A page of recommended videos; data may be null. */
@Keep
data class VideoListRecommendsResponse(val data: List<VideoListRecommendsData>?) : BaseResponse()
