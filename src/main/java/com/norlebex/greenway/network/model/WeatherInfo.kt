package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A weather warning: its type and its level colour ("蓝色", "黄色", "橙色", "红色"). */
@Keep
data class WeatherInfo(
    var alarmType: String? = null,
    var alarmLevel: String? = null
)
