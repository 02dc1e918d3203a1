package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/** A page of the live home ("1") or theme ("2") list: its head, its lives and its tags. */
@Keep
data class LiveHomeResponse(val data: InnerData) : BaseResponse() {
    @Keep
    data class InnerData(
        var head: TopModule? = null,
        var list: ArrayList<Article> = ArrayList(),
        var tagList: ArrayList<LiveTag>? = null
    ) {
        /** A page with no lives counts as empty. */
        fun isValid(): Boolean = list.isNotEmpty()
    }
}
