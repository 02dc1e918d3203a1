package com.norlebex.greenway.member.model

import androidx.annotation.Keep

/**
 * Asks for one page of a product's comments.
 */
@Keep
data class ProductCommentRequest(
    val productId: String = "",
    val page: Int = 1,
    val size: Int = 10
)
