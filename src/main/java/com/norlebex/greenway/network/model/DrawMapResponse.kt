/*
 * Response extending BaseResponse with a nullable DrawMapData payload that callers must
 * null-check.
 */
package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class DrawMapResponse(
    val data: DrawMapData?
) : BaseResponse()
