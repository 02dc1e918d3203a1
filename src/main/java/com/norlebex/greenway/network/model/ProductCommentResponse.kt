package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One product comment (or a reply to one, with parentId set): author, stars times ten in score,
 * pictures as a comma-separated list, likes and replies.
 */
@Keep
data class ProductCommentResponse(
    val headImg: String? = null,
    val userNick: String? = null,
    val userId: String? = null,
    val id: Long = 0,
    val score: Int = 0,
    val createDate: String? = null,
    val picture: String? = null,
    var like: Boolean = false,
    var likeNumber: Int = 0,
    val parentId: Long = 0,
    val usericon: String? = null,
    val orderId: String = "",
    val content: String? = null,
    val comment: ArrayList<ProductCommentResponse> = ArrayList(),
    var commentNumber: Int = 0,
    val goodsId: String? = null
) {
    fun addUpCount() {
        likeNumber++
    }

    fun minusUpCount() {
        if (likeNumber > 0) likeNumber--
    }

    /**
     * Adds a reply sent from this device to the end of the replies.
     */
    fun addUpComment(reply: ProductCommentResponse) {
        comment.add(reply)
        commentNumber++
    }
}
