package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The scenic areas a travel note can be placed in.
 */
@Keep
data class ScenicListResponse(val data: ArrayList<ScenicList>?) : BaseResponse()
