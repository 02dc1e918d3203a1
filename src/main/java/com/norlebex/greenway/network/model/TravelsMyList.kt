package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A page of travel notes.
 */
@Keep
data class TravelsMyList(
    var list: ArrayList<ListVoItem>? = null,
    var pagination: TravelsPagination? = null
)
