package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The detail of one travel note.
 */
@Keep
data class TravelsDetailedResponse(val data: ListVoItem?) : BaseResponse()
