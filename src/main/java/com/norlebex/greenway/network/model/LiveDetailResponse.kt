package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/** The live detail call's answer; data may be null. */
@Keep
data class LiveDetailResponse(val data: LiveDetail?) : BaseResponse()
