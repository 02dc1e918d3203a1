package com.norlebex.greenway.member.model

import androidx.annotation.Keep

/**
 * Likes (like = 1) or un-likes (like = 0) one comment.
 */
@Keep
data class CommentLikeRequest(
    val commentId: Long,
    val like: Int
)
