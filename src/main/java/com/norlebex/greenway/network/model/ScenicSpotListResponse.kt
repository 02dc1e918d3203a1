/*
 * Extends BaseResponse with a nullable ScenicSpotListData payload that callers must null-check.
 */
package com.norlebex.greenway.network.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class ScenicSpotListResponse(
    val data: ScenicSpotListData?
) : BaseResponse()
