package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The answer of "judgingUserRange": whether the user's position lies in a scenic area ([JudgingUserData.current]
 * holds "1" when it does) and which one.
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
