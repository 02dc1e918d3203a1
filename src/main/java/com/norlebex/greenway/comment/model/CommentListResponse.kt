package com.norlebex.greenway.comment.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * A page of the comment list.
 */
@Keep
class CommentListResponse(var data: CommentSummary? = null) : BaseResponse()
