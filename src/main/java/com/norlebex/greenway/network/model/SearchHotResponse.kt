package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The hot search words of one search kind.
 */
@Keep
data class SearchHotResponse(val data: List<String>?) : BaseResponse()
