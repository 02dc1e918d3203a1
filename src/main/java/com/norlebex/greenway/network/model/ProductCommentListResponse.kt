package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One page of a product's comments and how many there are in all.
 */
@Keep
data class ProductCommentListResponse(
    val total: Int = 0,
    val list: List<ProductCommentResponse> = emptyList()
)
