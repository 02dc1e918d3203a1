/*
 * A kept data class that pairs an untyped isSuccess value with an updatePosition, which defaults
 * to 0.
 */
package com.norlebex.greenway.member.model

import androidx.annotation.Keep

@Keep
data class CommentLikeModel(
    val isSuccess: Any?,
    val updatePosition: Int = 0
)
