package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One product comment with all its replies, for the comment detail screen.
 */
@Keep
data class CommentDetailResponse(
    val id: Long = 0,
    val orderId: String = "",
    val headImg: String? = null,
    val userNick: String? = null,
    val usericon: String? = null,
    val createDate: String? = null,
    val score: Int = 0,
    val content: String? = null,
    val picture: String? = null,
    var like: Boolean = false,
    var likeNumber: Int = 0,
    val comment: ArrayList<ProductCommentResponse> = ArrayList()
)
