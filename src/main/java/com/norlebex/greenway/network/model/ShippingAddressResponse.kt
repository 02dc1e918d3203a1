package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The member's shipping address; id is null until one has been saved.
 */
@Keep
data class ShippingAddressResponse(
    val id: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val address: String? = null
)
