package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The message the server pushes when the user enters a scenic area ("scenicMsg"); posted on the
 * event bus as [ScenincMsgData] for the screen in front to show.
 */
@Keep
data class ScenincMsgResponse(val data: ScenincMsgData?) : BaseResponse() {
    @Keep
    data class ScenincMsgData(
        var id: String? = null,
        var scenicId: String? = null,
        var title: String? = null,
        var content: String? = null,
        var appUrl: String? = null
    )
}
