package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.share.model.ShareInfo

/** A restaurant's or hotel's detail page. */
@Keep
data class PeripheryDetailed(
    var id: String? = null,
    var name: String? = null,
    var desc: String? = null,
    var cover_img: List<String>? = null,
    var affiliation: String? = null,
    var tagList: List<String> = emptyList(),
    var consumption: String? = null,
    var price_range: String? = null,
    var address: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var phone: String? = null,
    var open_time: String? = null,
    var recomDishesVo: List<RecomDishesVoItem>? = null,
    var shareInfo: ShareInfo? = null
)
