package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The city and district the home page was located in. */
@Keep
data class CityInfo(
    var cityName: String? = null,
    var districtName: String? = null
)
