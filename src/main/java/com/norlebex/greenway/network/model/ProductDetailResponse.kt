package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.share.model.ShareInfo

/**
 * A product's detail page: pictures, name, prices, stock, tags, flash-sale style and end time,
 * the description (HTML in remark) and whether this member may buy it.
 * buyState: 1 can buy, 2 sold out, 3 off the shelf, 4 grade too low, 5 other (see unableMsg),
 * 6 not enough points.
 */
@Keep
data class ProductDetailResponse(
    val id: String = "",
    val type: Int = 0,
    val name: String? = null,
    val imgs: List<String>? = null,
    val sellPrice: String = "",
    val cost: String? = null,
    val stock: Int = 0,
    val tags: String? = null,
    val flashSale: Boolean = false,
    val styleColor: String? = null,
    val styleText: String? = null,
    val flashSaleEndTime: String = "",
    val remark: String = "",
    val buyState: Int = 1,
    val unableMsg: String? = null,
    val shareInfo: ShareInfo? = null
)
