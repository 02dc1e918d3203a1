package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The topics of travel notes, a page at a time.
 */
@Keep
data class TravelsTypeListResponse(val data: TravelsTypeList?) : BaseResponse()
