/*
 * Extends BaseResponse with a nullable SportRouteDetailData payload that may be absent.
 */
package com.norlebex.greenway.network.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class SportRouteDetailResponse(
    val data: SportRouteDetailData?
) : BaseResponse()
