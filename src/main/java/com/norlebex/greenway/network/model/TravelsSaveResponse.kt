package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * A travel note as the editor loads it, or as the server returns it once saved.
 */
@Keep
data class TravelsSaveResponse(val data: ListVoItem?) : BaseResponse()
