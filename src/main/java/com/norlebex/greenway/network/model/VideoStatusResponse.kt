package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/** The live state of a video: [VideoStatus.opstatus] "1" live (stream [VideoStatus.play]), "3" playback ([VideoStatus.liveBack]). */
@Keep
data class VideoStatusResponse(val data: VideoStatus?) : BaseResponse() {
    @Keep
    data class VideoStatus(
        var opstatus: String = "",
        var play: String? = null,
        var liveBack: String? = null
    )
}
