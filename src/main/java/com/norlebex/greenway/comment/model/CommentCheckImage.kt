package com.norlebex.greenway.comment.model

import androidx.annotation.Keep

/**
 * One picture of a comment with its review result: checkRet 0 means the picture passed review.
 */
@Keep
data class CommentCheckImage(
        var data: String? = "",
        var checkRet: Int = -1
)
