package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A product's detail and the first page of its comments, loaded together; either is null when its
 * request failed.
 */
@Keep
data class ProductDetailMerge(
    val productDetail: ProductDetailResponse? = null,
    val productComment: ProductCommentListResponse? = null
)
