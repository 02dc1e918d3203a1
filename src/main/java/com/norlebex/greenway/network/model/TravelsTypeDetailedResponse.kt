package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * A topic and its travel notes.
 */
@Keep
data class TravelsTypeDetailedResponse(val data: TravelsTypeDetailedVo?) : BaseResponse()
