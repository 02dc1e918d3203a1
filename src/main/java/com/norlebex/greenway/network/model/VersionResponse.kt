package com.norlebex.greenway.network.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

/**
 * 版本接口响应
 */
@Keep
data class VersionResponse(
    val data: VersionData?
) : BaseResponse()
