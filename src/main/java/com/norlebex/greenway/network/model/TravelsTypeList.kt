package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A page of travel-note topics.
 */
@Keep
data class TravelsTypeList(
    var list: ArrayList<TypeVoItem>? = null,
    var pagination: TravelsPagination? = null
)
