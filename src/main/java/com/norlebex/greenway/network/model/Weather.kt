package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The weather of the home page's place: the page to open and the current warning, if any. */
@Keep
data class Weather(
    var weatherUrl: String? = null,
    var alarm: WeatherInfo? = null
)
