/*
 * Response extending BaseResponse whose nullable data holds a list of DriverRouteMarksData.
 */
package com.norlebex.greenway.network

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class DriverRouteMarkersResponse(val data: List<DriverRouteMarksData>?) : BaseResponse()
