package com.norlebex.greenway.network.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

/**
 * 视频列表接口响应
 */
@Keep
data class VideoListDetailResponse(
    val data: VideoListDetailData?
) : BaseResponse()
