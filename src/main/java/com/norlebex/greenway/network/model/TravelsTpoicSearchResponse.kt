package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The topics whose name matches a search word.
 */
@Keep
data class TravelsTpoicSearchResponse(val data: ArrayList<TypeVoItem>?) : BaseResponse()
