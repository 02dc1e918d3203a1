package com.norlebex.greenway.comment.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * One comment (detail, or the comment just posted).
 */
@Keep
class CommentResponse(var data: Comment? = null) : BaseResponse()
