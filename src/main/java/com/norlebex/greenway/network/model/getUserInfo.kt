package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The user as the challenges know them: name, picture and the [badges] they hold. */
@Keep
data class getUserInfo(
    var uid: String? = null,
    var nickName: String? = null,
    var headImg: String? = null,
    var badges: List<Badges> = emptyList()
)
