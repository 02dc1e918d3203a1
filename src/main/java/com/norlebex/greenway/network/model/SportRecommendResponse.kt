/*
 * Extends BaseResponse with a nullable SportRecommendData payload, so readers must handle null
 * data.
 */
package com.norlebex.greenway.network.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class SportRecommendResponse(
    val data: SportRecommendData?
) : BaseResponse()
