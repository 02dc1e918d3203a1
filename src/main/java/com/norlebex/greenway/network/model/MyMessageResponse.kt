package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The messages of a user, newest first.
 */
@Keep
data class MyMessageResponse(val data: ArrayList<MessageItem>?) : BaseResponse()
