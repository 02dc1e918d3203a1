/*
 * Server reply carrying a nullable list of DriverRouteLineData on top of BaseResponse.
 */
package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class DriverRouteLineResponse(val data: List<DriverRouteLineData>?) : BaseResponse()
