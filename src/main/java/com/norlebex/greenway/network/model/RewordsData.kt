package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A picture of a challenge's configuration (the refund notice). */
@Keep
data class RewordsData(var url: String? = null)
