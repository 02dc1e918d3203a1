/*
 * Converts a callback into an Observer of ShippingAddressResponse LiveData; every change,
 * including a null value, passes straight through.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.Observer
import com.norlebex.greenway.network.model.ShippingAddressResponse

class ShippingAddressObserver(
    private val callback: (ShippingAddressResponse?) -> Unit,
) : Observer<ShippingAddressResponse> {
    override fun onChanged(value: ShippingAddressResponse?) {
        callback(value)
    }
}
