package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A module of the find page: its name ([modelName]) and topic, the service [icons] shown as
 * buttons and the feed cards ([items]) it previews.
 */
@Keep
data class FindResponse2(
    var id: String? = null,
    var modelName: String? = null,
    var topicId: String? = null,
    var icons: ArrayList<ServiceResponse.ServiceIconData>? = null,
    var items: ArrayList<Items>? = null
)
