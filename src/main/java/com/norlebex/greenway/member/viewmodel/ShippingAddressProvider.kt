/*
 * Every call makes a separate MutableLiveData of ShippingAddressResponse with no initial value, so
 * nothing is shared.
 */
package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norlebex.greenway.network.model.ShippingAddressResponse

object ShippingAddressProvider : () -> MutableLiveData<ShippingAddressResponse> {
    override fun invoke() = MutableLiveData<ShippingAddressResponse>()
}
