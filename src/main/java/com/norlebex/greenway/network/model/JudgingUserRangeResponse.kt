package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * Whether the user is inside a scenic area now ([JudgingUserData.current] holds "1" when inside)
 * and which one.
 */
@Keep
data class JudgingUserRangeResponse(val data: JudgingUserData) : BaseResponse() {

    @Keep
    data class JudgingUserData(
        var current: String = "",
        var scenicId: String? = null,
        var scenicName: String? = null
    )
}
