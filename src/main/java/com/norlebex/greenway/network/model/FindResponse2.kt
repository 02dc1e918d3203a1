package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A group of the find page: its [title] and the service [icons] shown as buttons. */
@Keep
data class FindResponse2(
    var id: String? = null,
    var title: String? = null,
    var type: String? = null,
    var icons: ArrayList<ServiceResponse.ServiceIconData>? = null
)
