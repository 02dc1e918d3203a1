package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Where goods are sent: address, phone and the receiver's name.
 */
@Keep
data class ReceivGoodsInfo(
    val address: String? = null,
    val phone: String? = null,
    val userName: String? = null
) : Serializable
