package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The user's travel notes of one state (0 released, 1 drafts), a page at a time.
 */
@Keep
data class TravelsMyListResponse(val data: TravelsMyList?) : BaseResponse()
