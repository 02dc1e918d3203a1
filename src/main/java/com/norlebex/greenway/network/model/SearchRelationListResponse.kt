package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The suggestions for the words typed so far.
 */
@Keep
data class SearchRelationListResponse(val data: List<String>?) : BaseResponse()
