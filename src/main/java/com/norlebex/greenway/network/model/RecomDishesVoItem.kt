package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A dish a restaurant recommends. */
@Keep
data class RecomDishesVoItem(
    var name: String? = null,
    var img: String? = null,
    var price: String? = null
)
