package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The user's collections, grouped in tabs.
 */
@Keep
data class CollectListResponse(val data: ArrayList<CollectTab>?) : BaseResponse()
