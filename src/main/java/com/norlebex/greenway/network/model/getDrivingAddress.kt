package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * Where a challenge's prize is sent: [address] the street and number, [id] the saved address's
 * id (empty for a new one), [mobile], [name] of the receiver and [city] as "province,city,district".
 */
@Keep
data class getDrivingAddress(
    var address: String? = null,
    var id: String? = null,
    var mobile: String? = null,
    var name: String? = null,
    var city: String? = null
)
